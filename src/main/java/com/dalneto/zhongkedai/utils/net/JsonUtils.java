/*
 * Parses JSON into the given class with a fresh Gson, returning null for null or empty input.
 */
package com.dalneto.zhongkedai.utils.net;

import com.google.gson.Gson;

public class JsonUtils {

  /**
   * 将json化成想要的对象类型
   * 
   * @return json为空时为null
   */
  public static <T> T fromJson(String json, Class<T> classname) {
    if (json == null || "".equals(json)) {
      return null;
    }
    Gson gson = new Gson();
    T t = gson.fromJson(json, classname);
    return t;
  }
}

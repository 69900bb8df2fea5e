package com.dalneto.zhongkedai.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Short name for the JSON mapping; every method hands over to JsonMapper.
 */
public class JsonUtil {

	public static <T> T fromJsonObject(Class<T> clazz, JSONObject json) {
		return JsonMapper.fromJsonObject(clazz, json);
	}

	public static <T> ArrayList<T> fromJsonArray(Class<T> clazz, JSONArray array) {
		return JsonMapper.fromJsonArray(clazz, array);
	}

	public static String toJsonString(Object bean) {
		return JsonMapper.toJsonString(bean);
	}
}

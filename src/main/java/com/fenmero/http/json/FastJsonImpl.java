/*
 * Implements the Json contract with fastjson's static JSON facade; each method makes one library
 * call and rewraps any exception in JsonConvertFailException, so callers handle a single checked
 * type whichever library is plugged in.
 */
package com.fenmero.http.json;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class FastJsonImpl extends Json {

    @Override
    public String toJson(Object target) throws JsonConvertFailException {
        String json = null;
        try {
            json = JSON.toJSONString(target);
        } catch (Exception e) {
            throw new JsonConvertFailException(e);
        }

        return json;
    }

    @Override
    public <T> T toObject(String json, Class<T> clazz) throws JsonConvertFailException {
        T t = null;
        try {
            t = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            throw new JsonConvertFailException(e);
        }

        return t;
    }

    @Override
    public <T> T toObject(byte[] bytes, Class<T> clazz) throws JsonConvertFailException {
        T t = null;
        try {
            // The raw bytes go straight to fastjson, which decodes them itself, unlike the Gson
            // version that builds a String first.
            t = JSON.parseObject(bytes, clazz);
        } catch (Exception e) {
            throw new JsonConvertFailException(e);
        }

        return t;
    }

	@Override
	public <T> T toObject(String json, Type type) throws JsonConvertFailException {

		T t = null;
		try {
			t = JSON.parseObject(json, type);
		} catch (Exception e) {
			throw new JsonConvertFailException(e);
		}

		return t;
	
	}

}

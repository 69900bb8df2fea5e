/*
 * Implements the Json contract with one Gson instance per object; every method wraps any exception
 * from Gson in JsonConvertFailException.
 */
package com.fenmero.http.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonImpl extends Json {

	/**
	 * Created once with default settings and reused for every call on this object.
	 */
	private Gson mGson = new Gson();

	@Override
	public String toJson(Object target) throws JsonConvertFailException {
		String json = null;
		try {
			json = mGson.toJson(target);
		} catch (Exception e) {
			throw new JsonConvertFailException(e);
		}

		return json;
	}

	@Override
	public <T> T toObject(String json, Class<T> clazz)
			throws JsonConvertFailException {
		T t = null;
		try {
			t = mGson.fromJson(json, clazz);
		} catch (Exception e) {
			throw new JsonConvertFailException(e);
		}

		return t;
	}

	@Override
	public <T> T toObject(String json, Type type)
			throws JsonConvertFailException {
		T t = null;
		try {
			t = mGson.fromJson(json, type);
		} catch (Exception e) {
			throw new JsonConvertFailException(e);
		}

		return t;
	}

	@Override
	public <T> T toObject(byte[] bytes, Class<T> clazz)
			throws JsonConvertFailException {
		T t = null;
		try {
			// Bytes become a String with the platform default charset before parsing, so how
			// non-ASCII input is read depends on the device's default encoding.
			t = mGson.fromJson(new String(bytes), clazz);
		} catch (Exception e) {
			throw new JsonConvertFailException(e);
		}

		return t;
	}

}

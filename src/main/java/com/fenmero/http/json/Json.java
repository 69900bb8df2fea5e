/*
 * Abstract converter between objects and JSON text or bytes; implementations swap the underlying
 * library while every failure surfaces as JsonConvertFailException.
 */
package com.fenmero.http.json;

import java.lang.reflect.Type;

public abstract class Json {

    public abstract String toJson(Object target) throws JsonConvertFailException;

    public abstract <T> T toObject(String json, Class<T> clazz) throws JsonConvertFailException;
    
    public abstract <T> T toObject(String json, Type type) throws JsonConvertFailException;

    public abstract <T> T toObject(byte[] bytes, Class<T> clazz) throws JsonConvertFailException;
}

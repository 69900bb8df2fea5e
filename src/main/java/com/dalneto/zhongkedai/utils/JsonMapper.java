/*
 * Reads beans from org.json objects and arrays by reflection, and writes beans, collections and
 * plain values back to JSON text. fromJsonObject walks the class and its superclasses, finds each
 * bound field's key with key() and converts the raw value through toValue, which recurses into
 * nested beans and lists. toJson does the reverse through the same key rule. Exceptions while
 * reading are printed and turned into a null result.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps JSON to beans and back through the fields marked with JsonBinding.JsonField. A key that
 * is missing or null leaves the field as it is. A list field takes its element type from its
 * generic type; a bean field is mapped the same way, recursively. Dates travel as epoch
 * milliseconds. A JSON text that does not fit gives null.
 */
public class JsonMapper {

	public static <T> T fromJsonObject(Class<T> cls, JSONObject json) {
		if (json == null) {
			return null;
		}
		try {
			// Needs a no-argument constructor that reflection can reach; otherwise the exception
			// below makes the result null.
			T bean = cls.newInstance();
			// Subclass fields are filled first, then each superclass up to Object, so inherited
			// bound fields are read too.
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					JsonField binding = field.getAnnotation(JsonField.class);
					// isNull is true both for a missing key and for JSON null, so either one
					// leaves the field at its constructor value.
					if (binding == null || json.isNull(key(binding, field))) {
						continue;
					}
					field.setAccessible(true);
					// A conversion error on any field, such as text "abc" for an int, aborts the
					// whole bean and gives null rather than a partly filled one.
					field.set(bean, toValue(field.getType(), field.getGenericType(), json.get(key(binding, field))));
				}
			}
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T fromJson(Class<T> cls, JSONObject json) {
		return fromJsonObject(cls, json);
	}

	public static <T> ArrayList<T> fromJsonArray(Class<T> cls, JSONArray array) {
		if (array == null) {
			return null;
		}
		ArrayList<T> list = new ArrayList<T>();
		try {
			for (int i = 0; i < array.length(); i++) {
				// Each element goes through the same conversion as a field of type cls, so a
				// JSONObject element becomes a bean; one bad element makes the whole list null.
				list.add(cls.cast(toValue(cls, cls, array.get(i))));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	public static String toJsonString(Object bean) {
		Object json = toJson(bean);
		// A null bean gives null, not the text "null".
		return json == null ? null : json.toString();
	}

	public static String listToJsonString(List<?> list) {
		return toJsonString(list);
	}

	private static String key(JsonField binding, Field field) {
		// The name attribute wins over value, which wins over the field name: @JsonField(value =
		// "a") reads key "a", and with both empty the field's own name is used.
		if (binding.name().length() > 0) {
			return binding.name();
		}
		return binding.value().length() > 0 ? binding.value() : field.getName();
	}

	private static Object toValue(Class<?> type, Type generic, Object value) throws Exception {
		// String.valueOf gives the text that every parsing branch falls back on, e.g. a JSON
		// string " 42 " becomes 42 after trim.
		String text = String.valueOf(value);
		if (type == String.class) {
			return text;
		} else if (type == int.class || type == Integer.class) {
			// A Number is narrowed directly, so 3.9 for an int field gives 3 instead of a parse
			// failure.
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text.trim());
		} else if (type == long.class || type == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text.trim());
		} else if (type == double.class || type == Double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text.trim());
		} else if (type == float.class || type == Float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text.trim());
		} else if (type == boolean.class || type == Boolean.class) {
			// Only "true" in any case or "1" count as true; any other text, such as "yes", gives
			// false.
			return value instanceof Boolean ? value : "true".equalsIgnoreCase(text) || "1".equals(text);
		} else if (type == BigDecimal.class) {
			return new BigDecimal(text.trim());
		} else if (type == Date.class) {
			return toDate(value, text);
		} else if (type.isEnum()) {
			return enumValue(type, text);
		} else if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
			// Without a type argument the element type is Object, and a nested generic such as
			// List<List<X>> also falls back to Object; such elements are kept as the raw JSON
			// values.
			Type element = generic instanceof ParameterizedType
					? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
			Class<?> elementClass = element instanceof Class ? (Class<?>) element : Object.class;
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(elementClass == Object.class ? array.get(i) : toValue(elementClass, elementClass, array.get(i)));
			}
			return list;
		} else if (value instanceof JSONObject) {
			return fromJsonObject(type, (JSONObject) value);
		}
		// Anything unmatched is kept only if it already has the field's type; otherwise the result
		// is null.
		return type.isInstance(value) ? value : null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object enumValue(Class<?> type, String text) {
		// Needs the exact constant name; unknown text throws, and the surrounding bean becomes
		// null.
		return Enum.valueOf((Class<Enum>) type, text);
	}

	private static Date toDate(Object value, String text) throws Exception {
		if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		// Text made only of digits is also read as epoch milliseconds.
		if (text.matches("-?\\d+")) {
			return new Date(Long.parseLong(text));
		}
		// Text longer than 10 characters is parsed with a time of day and shorter text as a date
		// only, in the default time zone; any other layout throws.
		return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
	}

	private static Object toJson(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			return value;
		} else if (value instanceof Date) {
			// Dates are written as epoch milliseconds, which toDate reads back.
			return ((Date) value).getTime();
		} else if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		} else if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) value) {
				array.put(toJson(item));
			}
			return array;
		}
		JSONObject json = new JSONObject();
		try {
			// Subclass fields are put first; a superclass field with the same key is put later and
			// overwrites it.
			for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					JsonField binding = field.getAnnotation(JsonField.class);
					if (binding != null) {
						field.setAccessible(true);
						// org.json's put with a null value removes the key, so null fields are
						// left out of the output.
						json.put(key(binding, field), toJson(field.get(value)));
					}
				}
			}
		} catch (Exception e) {
			// A reflection error stops the walk and leaves the object with the fields put so far.
			e.printStackTrace();
		}
		return json;
	}
}

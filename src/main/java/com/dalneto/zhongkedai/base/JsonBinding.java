package com.dalneto.zhongkedai.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holds the annotation that binds a bean field to a JSON key; utils.JsonMapper reads it.
 */
public class JsonBinding {

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface JsonField {
		/** the JSON key; value is the older spelling of name. type or kind 2 marks a bean, 3 a list */
		String name() default "";

		String value() default "";

		int type() default 0;

		int kind() default 0;
	}
}

/*
 * Holds two int type codes and ViewId, a field annotation kept at runtime so reflection can read
 * the view id it carries, 0 by default.
 */
package com.dalneto.zhongkedai.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class UiConstants {
	
	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1;
	
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ViewId {
		int value() default 0;
	}
}

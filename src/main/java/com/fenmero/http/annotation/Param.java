/*
 * Runtime-retained annotation for fields that attaches a key string and a type string, readable by
 * reflection.
 */
package com.fenmero.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于修饰实体类的field
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Param {

    String key() default "key";

    String type() default "header";
}

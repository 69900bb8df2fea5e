/*
 * Declares a public class with no fields or methods.
 */
package com.dalneto.zhongkedai.utils;

public class PlaceholderUtils {
}

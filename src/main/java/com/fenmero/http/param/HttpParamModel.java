package com.fenmero.http.param;

/**
 * Base of a request model whose fields carry @Param (key and header/post type); T is the model
 * itself.
 */
public class HttpParamModel<T> {
}

/*
 * Checked exception wrapping JSON library errors; its package-private constructors mean only
 * classes in this package can create it.
 */
package com.fenmero.http.json;

public class JsonConvertFailException extends Exception {
	private static final long serialVersionUID = 100788565845L;

	JsonConvertFailException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    JsonConvertFailException(Throwable throwable) {
        super(throwable);
    }

    JsonConvertFailException(String detailMessage) {
        super(detailMessage);
    }

}

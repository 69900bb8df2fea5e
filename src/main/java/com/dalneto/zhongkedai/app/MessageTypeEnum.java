/*
 * Three message levels: success, warn and error.
 */
package com.dalneto.zhongkedai.app;

public enum MessageTypeEnum {
	success, warn, error
}

/*
 * Maps payment status strings (success, wait, failure, backed, processing) to constants; getStatus
 * compares each constant's key with equals and returns null when none matches.
 */
package com.dalneto.zhongkedai.enums;

public enum SinaPayType {
	SUCESS("success"),
	WAIT("wait"),
	FAILURE("failure"),
	BACKED("backed"),
	PROCESSING("processing");
	
    private String key = "";
	
	private SinaPayType(String k) {
		key = k;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String k) {
		key = k;
	}
	
	public static SinaPayType getStatus(String key) {
		for (SinaPayType s : SinaPayType.values()) {
			if (s.getKey().equals(key)) {
				return s;
			}
		}
		
		return null;
	}
}

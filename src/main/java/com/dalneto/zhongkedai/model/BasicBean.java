package com.dalneto.zhongkedai.model;

/**
 * Logged-in user model kept by FunAplication.userModel: the username (label), password (content)
 * and member id (recordId), as data.UserDao stores them.
 */
public class BasicBean {
	public String label;
	public String content;
	public Long recordId;
}

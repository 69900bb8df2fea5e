/*
 * Read-only loan comment with its author, text and a java.util.Date creation time; each getter
 * returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** A comment on a loan. */
public class CommentBean {
	private String commentator;
	private String cont;
	private java.util.Date createDate;

	public String getCommentator() {
		return commentator;
	}

	public String getCont() {
		return cont;
	}

	public java.util.Date getCreateDate() {
		return createDate;
	}
}

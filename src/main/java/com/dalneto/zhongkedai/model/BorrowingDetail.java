/*
 * Read-only holder for a loan reply's flag, message and title, with a single loan in borrowing or
 * a page of loans in borrowingList. The class never assigns a field, so each getter returns null
 * until it is filled.
 */
package com.dalneto.zhongkedai.model;

/** A page of loans (app/borrowing) or one loan (app/borrowing/{id}/detail). */
public class BorrowingDetail {
	private String flag;
	private Message message;
	private String title;
	private BorrowingBean borrowing;
	/**
	 * Both borrowing and borrowingList exist, and nothing here requires that only one of them is
	 * set.
	 */
	private java.util.List<BorrowingBean> borrowingList;

	public String getFlag() {
		return flag;
	}

	public Message getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public BorrowingBean getBorrowing() {
		return borrowing;
	}

	public java.util.List<BorrowingBean> getBorrowingList() {
		return borrowingList;
	}
}

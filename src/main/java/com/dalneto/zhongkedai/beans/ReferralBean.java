/*
 * Binds one invited friend by the JsonField names name and registDate; registDate is kept as a
 * java.util.Date rather than as text.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.util.Date;

/**
 * Invited friend from "list" of /v3/app/referral/{memberId}.
 */
public class ReferralBean {

	@JsonField(name = "name")
	private String name;

	@JsonField(name = "registDate")
	private Date registDate;

	public String getName() {
		return name;
	}

	public Date getRegistDate() {
		return registDate;
	}
}

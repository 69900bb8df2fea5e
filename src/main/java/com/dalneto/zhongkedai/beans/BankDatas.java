/*
 * Holds two lists of bank entries bound from the JSON keys "B2C" and "QP"; each getter returns the
 * stored list itself, which is null until set.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.util.List;

public class BankDatas implements Serializable {

	@JsonField(name = "B2C", type = 3)
	private List<BankInfo> B2C;
	@JsonField(name = "QP", type = 3)
	private List<BankInfo> QP;

	public List<BankInfo> getB2C() {
		return B2C;
	}

	public void setB2C(List<BankInfo> b2c) {
		B2C = b2c;
	}

	public List<BankInfo> getQP() {
		return QP;
	}

	public void setQP(List<BankInfo> qP) {
		QP = qP;
	}
}

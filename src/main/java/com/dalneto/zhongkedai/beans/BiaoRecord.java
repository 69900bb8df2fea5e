/*
 * Holds one investment record of a listing from JSON; the getters mask the investor name and parse
 * the amount at read time.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BiaoRecord  implements Serializable{
	
	@JsonField(name="investor")
	private String investor;
	
	@JsonField(name="operationMethod")
	private String operationMethod;
	
	@JsonField(name="amount")
	private String amount;
	
	@JsonField(name="createDate")
	private Date createDate;

	public String getInvestor() {
		// Keeps the first and last character around "**" and writes the result back into the
		// field, e.g. "abcde" becomes "a**e"; later calls return the same mask, and a
		// one-character name "a" becomes "a**a".
		investor=investor.substring(0,1)+"**"+investor.substring(investor.length()-1,investor.length());
		return investor;
	}

	public void setInvestor(String investor) {
		this.investor = investor;
	}

	public String getOperationMethod() {
		return operationMethod;
	}

	public void setOperationMethod(String operationMethod) {
		this.operationMethod = operationMethod;
	}

	public BigDecimal getAmount() {
		return new BigDecimal(amount);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
}

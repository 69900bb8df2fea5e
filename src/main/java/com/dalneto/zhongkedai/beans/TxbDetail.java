/*
 * Carries a set of string figures bound from JSON keys of the same names, all as public fields so
 * the binding or callers can write them directly. The ten-argument constructor fills every field
 * except canDrawMoney, which stays null until it is assigned some other way. toString prints the
 * same ten fields, so canDrawMoney never appears in its output, and the no-argument constructor
 * leaves every field null.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

public class TxbDetail implements Serializable{

	private static final long serialVersionUID = 1983136798L;
	@JsonField(value="canDrawMoney")
	public String canDrawMoney;
	@JsonField(value="allInSmall")
	public String allInSmall;
	@JsonField(value="allIn")
	public String allIn;
	@JsonField(value="dayIn")
	public String dayIn;
	@JsonField(value="joinBig")
	public String joinBig;
	@JsonField(value="dayRate")
	public String dayRate;
	@JsonField(value="dayInSmall")
	public String dayInSmall;
	@JsonField(value="dayInBig")
	public String dayInBig;
	@JsonField(value="joinSmall")
	public String joinSmall;
	@JsonField(value="join")
	public String join;
	@JsonField(value="allInBig")
	public String allInBig;
	
	public TxbDetail() {
		super();
	}
	public TxbDetail(String allInSmall, String allIn, String dayIn,
			String joinBig, String dayRate, String dayInSmall, String dayInBig,
			String joinSmall, String join, String allInBig) {
		super();
		this.allInSmall = allInSmall;
		this.allIn = allIn;
		this.dayIn = dayIn;
		this.joinBig = joinBig;
		this.dayRate = dayRate;
		this.dayInSmall = dayInSmall;
		this.dayInBig = dayInBig;
		this.joinSmall = joinSmall;
		this.join = join;
		this.allInBig = allInBig;
	}

	@Override
	public String toString() {
		return "TxbDetail [allInSmall = "+allInSmall+", allIn = "+allIn+", dayIn = "+dayIn+", joinBig = "+joinBig+", dayRate = "+dayRate+", dayInSmall = "+dayInSmall+", dayInBig = "+dayInBig+", joinSmall = "+joinSmall+", join = "+join+", allInBig = "+allInBig+"]";
	}

	
}

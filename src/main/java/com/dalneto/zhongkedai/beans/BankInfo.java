/*
 * Describes one bank bound from JSON and maps bank codes to display names and icons through three
 * static parallel arrays, where one index in names, values and drawables denotes one bank.
 * buildDates turns the arrays into a list of code-and-name entries, while getNameByValue and
 * getDrawableByValue search values for a code and read the other array at the matching index.
 * equals compares instances by code alone.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.rest.ServerUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行对象
 * 
 */
public class BankInfo implements Serializable {

	/**
	 * An entry added or moved here must be added or moved at the same position in values and
	 * drawables, or the lookups return another bank's data.
	 */
	private static final String[] names = { "浦发银行", "农业银行", "中国银行", "建设银行",
			"招商银行", "工商银行", "交通银行", "民生银行", "光大银行", "兴业银行", "邮政储蓄银行",
			"广发银行", "中信银行", "华夏银行", "平安银行(含深发展)", "上海银行", "上海农商银行",
			"北京银行", "渤海银行" };

	private static final String[] values = { "SPDB", "ABC", "BOC", "CCB", "CMB",
			"ICBC", "BOCOM", "CMBC", "CEB", "CIB", "PSBC", "GDB", "CITIC",
			"HXB", "PINGAN", "BOS", "SRCB", "BCCB", "CBHB" };

	/**
	 * getDrawableByValue compares only the lengths of names and values, so this array must be at
	 * least as long as values.
	 */
	private static final Integer[] drawables = { R.drawable.ic_bank_spdb,
			R.drawable.ic_bank_abc, R.drawable.ic_bank_boc,
			R.drawable.ic_bank_ccb, R.drawable.ic_bank_cmb,
			R.drawable.ic_bank_icbc, R.drawable.ic_bank_bocom,
			R.drawable.ic_bank_cmbc, R.drawable.ic_bank_ceb,
			R.drawable.ic_bank_cib, R.drawable.ic_bank_psbc,
			R.drawable.ic_bank_gdb, R.drawable.ic_bank_citic, R.drawable.ic_bank_hxb,
			R.drawable.ic_bank_pingan, R.drawable.ic_bank_bos,
			R.drawable.ic_bank_srcb, R.drawable.ic_bank_bccb,
			R.drawable.ic_bank_cbhb };

	@JsonField(name = "id")
	private String id;
	@JsonField(name = "name")
	private String name;
	@JsonField(name = "code")
	private String code;
	@JsonField(name = "logo")
	private String logo;
	@JsonField(name = "payable")
	private String payable;
	@JsonField(name = "appPayable")
	private String appPayable;
	@JsonField(name = "modifyDate")
	private String modifyDate;
	@JsonField(name = "createDate")
	private String createDate;
	@JsonField(name = "order")
	private String order;
	
	@JsonField(name = "llQuato")
	private String llQuato;
	@JsonField(name = "hfQuato")
	private String hfQuato;
	@JsonField(name = "priority")
	private String priority;
	@JsonField(name = "llSupport")
	private String llSupport;
	
	
	public String getLlQuato() {
		return llQuato;
	}

	public void setLlQuato(String llQuato) {
		this.llQuato = llQuato;
	}

	public String getHfQuato() {
		return hfQuato;
	}

	public void setHfQuato(String hfQuato) {
		this.hfQuato = hfQuato;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getLlSupport() {
		return llSupport;
	}

	public void setLlSupport(String llSupport) {
		this.llSupport = llSupport;
	}

	/**
	 * Creates one BankInfo per names entry, in array order, with only code and name set; each call
	 * returns fresh objects.
	 */
	public static List<BankInfo> buildDates(){
		
		List<BankInfo> result = new ArrayList<BankInfo>();
		new BankInfo();
		for (int i = 0; i < names.length; i++) {

			BankInfo bank = new BankInfo();
			bank.setCode(values[i]);
			bank.setName(names[i]);
			result.add(bank);
		}
		return result;

	}

	/**
	 * Returns the name at the first index whose code matches, e.g. "ABC" sits at index 1 and
	 * yields the second name; an unknown or null code, or arrays of unequal length, give the empty
	 * string.
	 */
	public static String getNameByValue(String code) {

		String result = "";
		if (names.length != values.length) {
			return result;
		}
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(code))
				return names[i];
		}
		return result;
	}

	/**
	 * Same search as getNameByValue but returns the icon id, e.g. "ABC" yields
	 * R.drawable.ic_bank_abc; 0 means no match.
	 */
	public static int getDrawableByValue(String code) {

		int result = 0;
		if (names.length != values.length) {
			return result;
		}
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(code))
				return drawables[i];
		}
		return result;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Prepends ServerUrl.siteHost on every read, so setLogo takes the path without the host; a
	 * full URL stored there would get the host twice.
	 */
	public String getLogo() {
		return ServerUrl.siteHost + logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPayable() {
		return payable;
	}

	public void setPayable(String payable) {
		this.payable = payable;
	}

	public String getAppPayable() {
		return appPayable;
	}

	public void setAppPayable(String appPayable) {
		this.appPayable = appPayable;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
	
	
	/**
	 * True only for another instance of this class whose non-empty code equals this one's, so
	 * entries without a code equal only themselves; List.contains and indexOf rely on this.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null)
			return false;
		if ( this == o )
			return true; 
		if ( getClass() != o.getClass() || ! (o instanceof BankInfo) )
      	return false;
		BankInfo info = (BankInfo) o;
		if(info != null && !TextUtils.isEmpty(info.code) && info.code.equals(this.code))
			return true;
		return false;
	}
	
}

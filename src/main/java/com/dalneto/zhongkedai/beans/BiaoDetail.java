/*
 * Holds one loan listing's borrower details bound from JSON and turns raw values into display
 * text: gender and marriage codes become Chinese labels, and empty education and income become
 * "-". Codes in authentic are mapped to their positions in textsvalue, and the label for each
 * position sits at the same index of texts.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BiaoDetail implements Serializable {

	@JsonField(name = "merchantName")
	private String merchantName;

	@JsonField(name = "address")
	private String address;

	@JsonField(name = "position")
	private String position;

	@JsonField(name = "id")
	private Long id;
	
	/**
	 * Certification codes as sent by the server; getAuthenticIndex reads this list and accepts
	 * null.
	 */
	@JsonField(name = "authentic",type=3)
	private List<String> authentic;

	@JsonField(name = "description")
	private String description;

	@JsonField(name = "riskAnalysis")
	private String riskAnalysis;

	@JsonField(name = "borrowerName")
	private String borrowerName;

	@JsonField(name = "gender")
	private String gender;

	@JsonField(name = "marriage")
	private String marriage;

	@JsonField(name = "age")
	private int age;

	@JsonField(name = "educ")
	private String educ;

	@JsonField(name = "income")
	private String income;

	// fieldcer 实地认证
	// realname 实名认证
	// bankwater 银行流水
	// creditreport 征信报告
	// taxregcer 税务登记证
	// deptcode 组织机构代码
	// landcer 土地证
	// bankopencer 银行开户许可证
	// houseprop 房产认证
	// vehiclecer 车辆认证
	// certification 学历认证
	// socialcer 社会关系认证
	// bankcardcertific 银行卡认证
	// facecertific 人脸认证
	// bigdatacertific 大数据风控
	// artificalcertific 人工审核
	 
	private String[] texts = { "实地认证", "实名认证", "银行流水", "征信报告", "税务登记证",
			"组织机构代码", "土地证", "银行开户许可证", "房产认证", "车辆认证", "学历认证", "社会关系认证", "银行卡认证",
			"人脸认证", "大数据风控", "人工审核" };
	 
	/**
	 * Parallel to texts: the code at index i has the label texts[i], so both arrays must change
	 * together.
	 */
	private String[] textsvalue = { "fieldcer", "realname", "bankwater",
			"creditreport", "taxregcer", "deptcode", "landcer", "bankopencer",
			"houseprop", "vehiclecer", "certification", "socialcer",
			"bankcardcertific", "facecertific", "bigdatacertific",
			"artificalcertific" };
	 
	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<String> getAuthentic() {
		return authentic;
	}

	public void setAuthentic(List<String> authentic) {
		this.authentic = authentic;
	}
	
	/**
	 * Walks textsvalue in order and records each index whose code appears in authentic, e.g.
	 * ["bankwater", "realname"] yields [1, 2], in array order rather than list order. Unknown
	 * codes are skipped, a repeated code adds one index, and a null list yields an empty result.
	 */
	public List<Integer> getAuthenticIndex() {
		List<Integer> resultIndex = new ArrayList<Integer>();
		for(int i = 0 ; i < textsvalue.length; i++) {
			if(authentic != null && authentic.contains(textsvalue[i])) {
				resultIndex.add(i);
				
			}
		}
		return resultIndex;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRiskAnalysis() {
		return riskAnalysis;
	}

	public void setRiskAnalysis(String riskAnalysis) {
		this.riskAnalysis = riskAnalysis;
	}

	public String getBorrowerName() {
		return borrowerName;
	}

	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}

	/**
	 * Returns "男" only for exactly "male" and "女" for any other value; gender must be set before
	 * the call, since equals is called on it.
	 */
	public String getGender() {
		return gender.equals("male")?"男":"女";
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMarriage() {

		// Only "married" maps to "已婚" and any other value to "未婚"; marriage must be non-null.
		return marriage.equals("married")?"已婚":"未婚";
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getEduc() {
		// TextUtils.isEmpty treats both null and "" as empty, so either shows as "-".
		return TextUtils.isEmpty(educ)?"-":educ;
	}

	public void setEduc(String educ) {
		this.educ = educ;
	}

	public String getIncome() {
		return TextUtils.isEmpty(income)?"-":income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

}

package com.dalneto.zhongkedai.model;

/** RSA public key of app/account/before_update (hex modulus and exponent). */
public class RSABean {
	private String modulus;
	private String exponent;

	public String getModulus() {
		return modulus;
	}

	public void setModulus(String modulus) {
		this.modulus = modulus;
	}

	public String getExponent() {
		return exponent;
	}

	public void setExponent(String exponent) {
		this.exponent = exponent;
	}
}

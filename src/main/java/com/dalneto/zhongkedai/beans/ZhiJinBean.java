/*
 * Groups a TxbDetail, a CapitalDetail and a flag string bound from JSON, with the two nested
 * objects tagged kind 2. toString embeds each nested object's own toString and prints "null" for
 * any part that is unset.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

public class ZhiJinBean implements Serializable {

	private static final long serialVersionUID = 1623111382L;

	@JsonField(value = "txbDetail", kind = 2)
	public TxbDetail txbDetail;
	@JsonField(value = "flag")
	public String flag;
	@JsonField(value = "capitalDetail", kind = 2)
	public CapitalDetail capitalDetail;

	public ZhiJinBean() {
		super();
	}

	public ZhiJinBean(TxbDetail txbDetail, String flag,
			CapitalDetail capitalDetail) {
		super();
		this.txbDetail = txbDetail;
		this.flag = flag;
		this.capitalDetail = capitalDetail;
	}

	@Override
	public String toString() {
		return "ZhiJinBean [txbDetail = " + txbDetail + ", flag = " + flag
				+ ", capitalDetail = " + capitalDetail + "]";
	}

}

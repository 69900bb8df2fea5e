/*
 * Holds the pay order that LLPayParser reads. Order's public fields are read by reflection and
 * empty ones are dropped. The rest, sorted by name, become the request JSON and, without sign, the
 * content that OrderSigner signs.
 */
package com.dalneto.zhongkedai.beans;

/**
 * Order query result of /v3/app/llpay/start_pay {flag, order}. Like QueryBusiInfoBean, fields are
 * public and carry no JsonField names.
 */
public class QueryBusiOrderBean {

	public String flag;
	public Order order;

	public static class Order {
		public String risk_item;
		public String oid_partner;
		public String no_agree;
		public String acct_name;
		public String id_no;
		public String card_no;
		public String no_order;
		public String info_order;
		/**
		 * buildSignContent skips this field, so setting it after signing leaves the signed content
		 * unchanged.
		 */
		public String sign;

		public void setRisk_item(String risk_item) {
			this.risk_item = risk_item;
		}

		public void setOid_partner(String oid_partner) {
			this.oid_partner = oid_partner;
		}

		public void setNo_agree(String no_agree) {
			this.no_agree = no_agree;
		}

		public void setAcct_name(String acct_name) {
			this.acct_name = acct_name;
		}

		public void setCard_no(String card_no) {
			this.card_no = card_no;
		}

		public void setInfo_order(String info_order) {
			this.info_order = info_order;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}
	}
}

/*
 * Holds one configured description entry from JSON: an id, a key, a value and a memo. It also
 * defines constants for the keys of the homepage, fixed-term product and shared red-packet
 * descriptions.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * @描述：产品描述信息bean
 */
public class ProductDesc implements Serializable {
	/**
	 * These are candidate configKey values that an entry can be compared against to pick the
	 * description it holds.
	 */
	public static final String KEY_TYPE_HOMEPAGE="spec_desc";//首页灵活描述key
	public static final String KEY_TYPE_DINGQIBAO="dq_bao";//定期宝描述key
	public static final String KEY_TYPE_REDPKG="share_red_bag";//分享红包描述

	private static final long serialVersionUID = (long)1605563515;
	@JsonField(name = "configValue")
	public String configValue ;//配置说明
	@JsonField(name = "configKey")
	public String configKey ;//配置的key值
	@JsonField(name = "id")
	public String id ;//ID
	@JsonField(name = "configMemo")
	public String configMemo ;//描述

	@Override
	public String toString() {
		return "ProductDesc [id = "+id+", configMemo = "+configMemo+", configValue = "+configValue+", configKey = "+configKey+"]";
	}
}

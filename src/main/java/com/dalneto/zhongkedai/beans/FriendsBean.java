/*
 * One invited friend's entry. Its four strings are filled from the JSON keys in JsonField and
 * shown as one row by ListAdapter_Invite_New.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * 邀请好友实体类
 *
 */
public class FriendsBean implements Serializable {

	private static final long serialVersionUID = 1649492378L;

	public FriendsBean() {

	}

	@Override
	public String toString() {
		return "FriendsBean [money = " + money + ", type = " + type
				+ ", createTime = " + createTime + ", name = " + name + "]";
	}

	@JsonField(name = "money")
	public String money;
	@JsonField(name = "type")
	public String type;
	@JsonField(name = "createTime")
	public String createTime;
	@JsonField(name = "name")
	public String name;

}

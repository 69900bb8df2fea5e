package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonMapping;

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

	/**
	 * Every field is a string that ListAdapter_Invite_New shows as is, with no parsing or
	 * formatting.
	 */
	@JsonMapping.Key(name = "money" )
	public String money;
	@JsonMapping.Key(name = "type" )
	public String type;
	@JsonMapping.Key(name = "createTime" )
	public String createTime;
	@JsonMapping.Key(name = "name" )
	public String name;

}

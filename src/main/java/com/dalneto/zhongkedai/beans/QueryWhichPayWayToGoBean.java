/*
 * Holds the recharge-channel response: a flag, a url and a message.
 */
package com.dalneto.zhongkedai.beans;

/**
 * @描述：充值渠道bean
 */
public class QueryWhichPayWayToGoBean{

	@Override
	public String toString() {
		return "WhichPayWayToGoBean [flag=" + flag + ", url=" + url
				+ ", message=" + message + "]";
	}
	public String flag ;
	public String url ;
	public Message message ;
	/**
	 * Package-private, so code outside this package can read the message field but cannot name its
	 * type.
	 */
	static class Message{
		@Override
		public String toString() {
			return "Message [type=" + type + ", cont=" + cont + "]";
		}
		public String type ;
		public String cont ;
	}
}

/*
 * Holds a withdrawal query response: a flag, the amount as a string, and a message with a type and
 * content.
 */
package com.dalneto.zhongkedai.beans;

/**
 * @描述：提现bean
 */
public class QueryDepositBean{

	@Override
	public String toString() {
		return "QueryDepositBean [flag=" + flag + ", message=" + message
				+ ", money=" + money + "]";
	}
	/**
	 * Kept as text, so it must be parsed before any arithmetic.
	 */
	public String money;
	public String flag ;
	public Message message ;
	public static class Message{
		@Override
		public String toString() {
			return "Message [type=" + type + ", cont=" + cont + "]";
		}
		public String type ;
		public String cont ;
	}
}

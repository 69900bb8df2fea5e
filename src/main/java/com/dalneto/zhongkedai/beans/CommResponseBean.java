/*
 * Holds a generic server reply: a flag plus a message with type and content, and toString prints
 * both for logging.
 */
package com.dalneto.zhongkedai.beans;

public class CommResponseBean  {
	public String flag ;
	public Message message ;
	public static class Message {
		public String type;
		public String cont;
		@Override
		public String toString() {
			return "Message [" +type + "," + cont+ "]";
		}
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder() ;
		sb.append("CommResponseBean [message=").append(message).append(", flag=").append(flag).append("]");
		return sb.toString() ;
	}
}

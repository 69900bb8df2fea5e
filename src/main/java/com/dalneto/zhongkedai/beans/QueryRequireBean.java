/*
 * Holds a response made only of a flag and a message whose type and cont are declared in one
 * statement.
 */
package com.dalneto.zhongkedai.beans;

public class QueryRequireBean {
	  public String flag;
	  @Override
	public String toString() {
		return "QueryRequireBean [flag=" + flag + ", message=" + message + "]";
	}
	public static class Message	  {
	    public String type, cont;
		@Override
		public String toString() {
			return "Message [type=" + type + ", cont=" + cont + "]";
		}
	}
	  public Message message;	  
}

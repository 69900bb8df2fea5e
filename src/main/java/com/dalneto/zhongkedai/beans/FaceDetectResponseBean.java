/*
 * Holds a face-detection reply with flag, message and login data as public fields; toString prints
 * message and flag but leaves out login.
 */
package com.dalneto.zhongkedai.beans;

public class FaceDetectResponseBean  {
	public Message message;
	public String flag ;
	public JLoginBean login;


	public static class Message {
		public String type;
		public String cont;
		@Override
		public String toString() {
			return new StringBuilder().append("Message [").append(type).append(",").append(cont).append("]").toString() ;
		}
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder() ;
		sb.append("FaceDetectResponseBean [message=").append(message).append("],flag:").append(flag);
		return sb.toString() ;
	}
}

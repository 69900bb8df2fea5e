/*
 * Message as received from the server; parsToDB turns it into a Message_System for local use. The
 * Date id becomes a millisecond message id, and createDate text becomes the timer. cont, title and
 * reUrl are copied across. genre picks the type string, and the read flag is carried over only for
 * genre 0.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Message_Int implements Serializable {
	



	/**
	 * Bound as a Date, not a number; parsToDB stores its getTime() millis as the message id.
	 */
	@JsonField(name = "id")
	private Date id;
	public Date getId() {
		return id;
	}
	public void setId(Date id) {
		this.id = id;
	}
	
	@JsonField(name = "title")
	private String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	@JsonField(name = "genre")
	private int genre;
	public int getGenre() {
		return genre;
	}
	public void setGenre(int genre) {
		this.genre = genre;
	}
	
	
	@JsonField(name = "cont")
	private String cont;
	public String getCont() {
		return cont;
	}
	public void setCont(String cont) {
		this.cont = cont;
	}
	
	
	@JsonField(name = "reUrl")
	private String reUrl;
	public String getReUrl() {
		return reUrl;
	}
	public void setReUrl(String reUrl) {
		this.reUrl = reUrl;
	}
	
	
	@JsonField(name = "isRead")
	private boolean isRead;
	public boolean getIsRead() {
		return isRead;
	}
	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
	
	
	@JsonField(name = "createDate")
	private String createDate;
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	
	/**
	 * id must be non-null, because its millisecond value becomes the message id. If createDate
	 * does not parse with the "yyyy-MM-dd HH:mm:ss" pattern, the exception is printed and timer
	 * keeps its default, the time the Message_System was created.
	 */
	public Message_System parsToDB()
	{
		Message_System message_System=new Message_System();
		message_System.setMessageId(this.id.getTime());
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			message_System.setTimer(format.parse(this.createDate).getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		message_System.setCont(this.cont);
		message_System.setTitle(this.title);
		message_System.setGurl(this.reUrl);

//		0:公告，其他:消息
		message_System.setType(this.genre==0?"gonggao":"message");
		// For non-zero genres, isread keeps Message_System's default of 0 whatever isRead holds.
		if (this.genre==0) {
			message_System.setIsread(this.isRead?1:0);
		}
		// Debug output only: prints the converted object as JSON and does not change the returned
		// value.
		if (ApiUrls.autoDismissEnabled) {
			System.out.println(JsonMapper.toJsonString(message_System));
			}
		return message_System;
		
		
	}
	
	

}

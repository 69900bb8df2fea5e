/*
 * Message stored on the device. Type codes "gonggao" and "message" map to display labels, and the
 * timer can be read as relative-time text or epoch millis. Most String fields default to "", so
 * the display getters return empty text unless a setter passes null. messageId is kept as a Date
 * but read and written as long milliseconds.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.utils.TimeAgoUtils;

import java.io.Serializable;
import java.util.Date;

public class Message_System implements Serializable {
	
	
	    @JsonField(name = "id")
		private String id;
	    
	    /**
	     * Converts the stored Date to millis; the default new Date(0L) makes this 0 until
	     * setMessageId is called.
	     */
	    public long getMessageId() {
			return messageId.getTime();
		}
		public void setMessageId(long messageId) {
			this.messageId =new Date( messageId);
		}

		@JsonField(name = "title")
		private String title="";
	    
		@JsonField(name = "cont")
		private String cont="";
		
		@JsonField(name = "type")
		private String type="";
		
		@JsonField(name = "isread")
		private int isread=0;
		
		@JsonField(name = "toid")
		private String toid="";
		
		@JsonField(name = "fromid")
		private String fromid="";
		
		/**
		 * Defaults to the moment the object was constructed; setTimer replaces it with the given
		 * millis.
		 */
		@JsonField(name = "timer")
		private Date timer=new Date();
		

		@JsonField(name = "image")
		private String image="";
		

		@JsonField(name = "gurl")
		private String gurl="";
		
		@JsonField(name = "messageId")
		private Date messageId=new Date(0L);
		

		public String getGurl() {
			return gurl;
		}
		public void setGurl(String gurl) {
			this.gurl = gurl;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getCont() {
			return cont;
		}
		public void setCont(String cont) {
			this.cont = cont;
		}
		
		
		
		public String getType() {
			return type;
		}
		/**
		 * A null or empty type gives ""; "gonggao" and "message" map to their list labels. Any
		 * other code is returned unchanged, so "notice" stays "notice".
		 */
		public String getTypeString()
		{
			return TextUtils.isEmpty(type)?"":
				(
					type.equals("gonggao")?"公告":
					(type.equals("message")?"消息":type)
				)
			;
		}
		/**
		 * Uses the same branching as getTypeString but returns detail-page titles.
		 */
		public String getTypeTitle()
		{
			return TextUtils.isEmpty(type)?"":
				(
					type.equals("gonggao")?"公告详情":
					(type.equals("message")?"消息详情":type)
				)
			;
		}
		public void setType(String type) {
			this.type = type;
		}
		public int getIsread() {
			return isread;
		}
		public void setIsread(int isread) {
			this.isread = isread;
		}
		public String getToid() {
			return toid;
		}
		public void setToid(String toid) {
			this.toid = toid;
		}
		public String getFromid() {
			return fromid;
		}
		public void setFromid(String fromid) {
			this.fromid = fromid;
		}
		public String getTimer() {
			// A null timer is replaced by the current time, so this getter can change the object's
			// state. getTimerL does the same.
			if(timer==null)timer=new Date();
			return TimeAgoUtils.timeAgo(timer);
		}
		public long getTimerL() {
			if(timer==null)timer=new Date();
			return timer.getTime();
		}
		public void setTimer(long gTime) {
			this.timer =new Date(gTime);
		}
		
	
}

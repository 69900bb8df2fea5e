package com.dalneto.zhongkedai.beans;

/**
 * EventBus event posted when a web page flow ends (status 2 success, 3 failure; see
 * Activity_Tuoguan.STATE_*). souce is the page title, data the page url.
 */
public class EventBean {

	private int status;

	private String souce;

	private String data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSouce() {
		return souce;
	}

	public void setSouce(String souce) {
		this.souce = souce;
	}

	public void setData(String data) {
		this.data = data;
	}
}

/*
 * Refreshes a PersonalCenterFragment on request: a message whose what equals REFRESH_WHAT calls
 * its reloadState, and any exception is printed and swallowed. Other codes are ignored.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler{
	final PersonalCenterFragment fragment;
	RefreshHandler(PersonalCenterFragment f){
		fragment=f;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case PersonalCenterFragment.REFRESH_WHAT:
			try {
				fragment.reloadState();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}

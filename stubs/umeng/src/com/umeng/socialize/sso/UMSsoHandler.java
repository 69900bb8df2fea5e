// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public abstract class UMSsoHandler {
	public void addToSocialSDK() {
	}

	/**
	 * Empty here, so the listener never hears back; Umeng's runs a sign-in.
	 */
	public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
	}

	public int getRequstCode() {
		return 0;
	}

	protected void handleOnClick(CustomPlatform platform, SocializeEntity entity,
			SocializeListeners.SnsPostListener listener) {
	}

	protected void sendReport(boolean result) {
	}

	protected void initResource() {
	}
}

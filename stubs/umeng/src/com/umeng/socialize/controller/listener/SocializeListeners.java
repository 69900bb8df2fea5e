// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}

	/** A sign-in's result: the signed-in account's user id on the platform, or a cancel. */
	public interface UMAuthListener {
		void onComplete(SHARE_MEDIA platform, String uid);

		void onCancel(SHARE_MEDIA platform);
	}
}

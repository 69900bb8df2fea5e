// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

/**
 * No network share: postShare reports onStart, then onComplete with 200 once some share content
 * or media has been set, else with ERROR_NO_CONTENT (the stand-in's own code). No sign-in service
 * either: authorize reports the account signed in on a platform only when a test has set one with
 * setTestAccount (nothing in the app sets it), otherwise a cancel.
 */
public class UMServiceFactory {
	public static final int ERROR_NO_CONTENT = -1;

	private static final Map<SHARE_MEDIA, String> testAccounts = new HashMap<SHARE_MEDIA, String>();

	/** For tests only: the user id the platform reports as signed in; null signs it out. */
	public static void setTestAccount(SHARE_MEDIA platform, String uid) {
		testAccounts.put(platform, uid);
	}

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService() {
			final SocializeEntity entity = new SocializeEntity();
			final SocializeConfig config = new SocializeConfig();
			boolean hasContent;

			public void setShareContent(String content) {
				hasContent |= content != null;
			}

			public void setShareMedia(UMediaObject media) {
				hasContent |= media != null;
			}

			public void setAppWebSite(String url) {
			}

			public SocializeConfig getConfig() {
				return config;
			}

			public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
				if (listener == null)
					return;
				listener.onStart();
				listener.onComplete(platform, hasContent ? 200 : ERROR_NO_CONTENT, entity);
			}

			public void authorize(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
				String uid = testAccounts.get(platform);
				if (uid != null) {
					listener.onComplete(platform, uid);
				} else {
					listener.onCancel(platform);
				}
			}
		};
	}
}

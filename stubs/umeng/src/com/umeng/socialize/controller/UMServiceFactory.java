// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * No network share: postShare reports onStart, then onComplete with 200 once some share content
 * or media has been set, else with ERROR_NO_CONTENT (the stand-in's own code).
 */
public class UMServiceFactory {
	public static final int ERROR_NO_CONTENT = -1;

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
		};
	}
}

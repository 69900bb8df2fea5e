// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {
	void setShareContent(String content);

	void setShareMedia(UMediaObject media);

	void setAppWebSite(String url);

	SocializeConfig getConfig();

	void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

	void authorize(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);
}

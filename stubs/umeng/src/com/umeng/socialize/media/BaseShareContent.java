// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
	public void setShareContent(String content) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String url) {
	}

	public void setAppWebSite(String url) {
	}

	public void setShareImage(UMImage image) {
	}
}

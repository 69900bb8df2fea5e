// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.sso;

import android.app.Activity;

public abstract class UMTencentSsoHandler extends UMSsoHandler {
	public UMTencentSsoHandler(Activity activity, String appId, String appKey) {
	}
}

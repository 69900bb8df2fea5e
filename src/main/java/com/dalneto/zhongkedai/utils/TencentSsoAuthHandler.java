package com.dalneto.zhongkedai.utils;

import android.app.Activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMTencentSsoHandler;

/**
 * Every override is empty, and b() always returns 0. shareHelper is stored but never read in this
 * class.
 */
class TencentSsoAuthHandler extends UMTencentSsoHandler {
    final ShareHelper shareHelper;

    TencentSsoAuthHandler(ShareHelper shareHelper, Activity activity, String appId, String appKey) {
        super(activity, appId, appKey);
        this.shareHelper = shareHelper;
    }

    @Override
    protected void a(com.umeng.socialize.bean.b bean, com.umeng.socialize.bean.i entity,
            SocializeListeners.SnsPostListener listener) {
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    protected void b(boolean flag) {
    }

    @Override
    protected void c() {
    }

    @Override
    public void a(Activity paramActivity,
            final SocializeListeners.UMAuthListener paramUMAuthListener) {
    }
}

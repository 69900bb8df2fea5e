/*
 * Tencent SSO handler that ShareHelper.shareTextWithTitle creates and adds to the Umeng SDK,
 * passing itself, its context cast to Activity, and the QQ app id and key. The constructor
 * forwards the activity, id and key to UMTencentSsoHandler. The overrides replace the base
 * handler's click handling, authorization, report sending and resource setup.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMTencentSsoHandler;

/**
 * Every override is empty, and getRequstCode() always returns 0. shareHelper is stored but never
 * read in this class.
 */
class TencentSsoAuthHandler extends UMTencentSsoHandler {
    final ShareHelper shareHelper;

    TencentSsoAuthHandler(ShareHelper shareHelper, Activity activity, String appId, String appKey) {
        super(activity, appId, appKey);
        this.shareHelper = shareHelper;
    }

    @Override
    protected void handleOnClick(com.umeng.socialize.bean.CustomPlatform bean, com.umeng.socialize.bean.SocializeEntity entity,
            SocializeListeners.SnsPostListener listener) {
    }

    @Override
    public int getRequstCode() {
        return 0;
    }

    @Override
    protected void sendReport(boolean flag) {
    }

    @Override
    protected void initResource() {
    }

    @Override
    public void authorize(Activity paramActivity,
            final SocializeListeners.UMAuthListener paramUMAuthListener) {
    }
}

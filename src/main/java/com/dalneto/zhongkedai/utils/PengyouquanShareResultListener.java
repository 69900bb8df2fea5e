/*
 * Post-result listener that ShareDialog.onClick creates for each Moments share and hands to
 * ShareHelper.shareToPlatform with the WEIXIN_CIRCLE target. The Umeng SDK calls onStart when
 * posting begins and onComplete with the platform and a status code.
 */
package com.dalneto.zhongkedai.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class PengyouquanShareResultListener implements SocializeListeners.SnsPostListener
{
    final ShareDialog object;

    PengyouquanShareResultListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onComplete(SHARE_MEDIA media, int code, com.umeng.socialize.bean.SocializeEntity entity)
    {

    }
}

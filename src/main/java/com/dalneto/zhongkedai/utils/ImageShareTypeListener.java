/*
 * Type listener that ShareDialog.shareImage installs; once it is set, ShareDialog.onClick acts on
 * taps on the platform buttons.
 */
package com.dalneto.zhongkedai.utils;

class ImageShareTypeListener implements ShareDialog.ShareTypeListener
{
    final ShareDialog object;

    ImageShareTypeListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }


    @Override
    public void onShareTypeSelected(int type)
    {

    }
}

/*
 * Type listener that ShareDialog.shareText installs; once it is set, ShareDialog.onClick acts on
 * taps on the platform buttons.
 */
package com.dalneto.zhongkedai.utils;

class TextShareTypeListener implements ShareDialog.ShareTypeListener
{
    final ShareDialog object;

    TextShareTypeListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }


    @Override
    public void onShareTypeSelected(int type)
    {
    }
}

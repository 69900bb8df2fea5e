/*
 * Type listener that ShareDialog.shareTextWithTitle installs; once it is set, ShareDialog.onClick
 * acts on taps on the platform buttons.
 */
package com.dalneto.zhongkedai.utils;

class TextTitleShareTypeListener implements ShareDialog.ShareTypeListener
{
    final ShareDialog object;

    TextTitleShareTypeListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }


    @Override
    public void onShareTypeSelected(int type)
    {
    }
}

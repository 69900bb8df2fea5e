/*
 * Type listener that ShareDialog.shareImageWithTitle installs; once it is set, ShareDialog.onClick
 * acts on taps on the platform buttons.
 */
package com.dalneto.zhongkedai.utils;

class ImageTitleShareTypeListener implements ShareDialog.ShareTypeListener
{
    final ShareDialog object;

    ImageTitleShareTypeListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }


    @Override
    public void onShareTypeSelected(int type)
    {

    }
}

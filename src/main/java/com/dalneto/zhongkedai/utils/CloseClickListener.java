/*
 * Click handler for the close icon of the title-image share panel: a tap dismisses the owning
 * ShareDialog's current popupDialog.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{

    final ShareDialog object;

    CloseClickListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }

    @Override
    public void onClick(View v)
    {
        object.popupDialog.dismiss();
    }

}

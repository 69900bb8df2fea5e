/*
 * Closes the dialog whose button was pressed, whichever button it was.
 */
package com.dalneto.zhongkedai.utils;

import android.content.DialogInterface;

class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.dalneto.zhongkedai.utils;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Turns error codes posted to it into short toasts on LyrHomeActivity: 600 for a parse error, 500
 * for an empty response and 400 for a network error. Any other what shows nothing.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResponseErrorHandler extends Handler {

    final LyrHomeActivity activity;

    ResponseErrorHandler(LyrHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 600)
            Toast.makeText(activity, "数据解析错误!", Toast.LENGTH_SHORT).show();
        if (msg.what == 500)
            Toast.makeText(activity, "返回为空!", Toast.LENGTH_SHORT).show();
        if (msg.what == 400)
            Toast.makeText(activity, "网络连接错误!", Toast.LENGTH_SHORT).show();

    }

}

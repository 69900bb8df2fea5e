/*
 * Positive-button handler of the update dialog: it starts the download service with the download
 * URL unless another download was started less than 60 seconds earlier. The time of the last start
 * is kept in the static VersionChecker.lastUpdateTime.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Date;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String downloadUrl;

    DownloadConfirmListener(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        long curTime = new Date().getTime();
        // 60000 ms is 60 seconds; the timestamp is static, so the limit applies across every
        // update dialog in the process.
        if (curTime - VersionChecker.lastUpdateTime < 60000) {
            Toast.makeText(context, "距离上次更新间隔不足60秒", 2000)
                    .show();
        } else {
            Intent intent = new Intent();
            intent.setAction("com.dalneto.zhongkedai.servers.DownloadService");
            // a service intent must name its package from Android 5 on
            intent.setPackage(context.getPackageName());
            intent.putExtra("uri", downloadUrl);
            context.startService(intent);
            // The timestamp is recorded only when a service was actually started, so a refused tap
            // does not restart the 60-second wait.
            VersionChecker.lastUpdateTime = curTime;
        }
    }
}

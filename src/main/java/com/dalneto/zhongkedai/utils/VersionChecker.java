/*
 * Starts an update check against the API client and routes the reply to one of two callbacks, one
 * comparing full version strings and one comparing only major and minor parts. It also builds the
 * non-cancelable update prompt those callbacks open. The static timestamp and version fields are
 * shared with the callbacks and the download listener.
 */
package com.dalneto.zhongkedai.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.base.LoadingDialog;

public class VersionChecker {

    /**
     * Milliseconds of the last started download, read and written by DownloadConfirmListener to
     * space downloads 60 seconds apart.
     */
    static long lastUpdateTime = 0;
    /**
     * Null until a successful reply stores the installed version name.
     */
    static String currentVersion = null;

    public static String checkVersion(Context context, boolean showLatestToast) {
        Log.i("asd", "版本跟新");
        LoadingDialog dialog = new LoadingDialog(context);
        // The loading dialog is shown only for checks that also show the toast, though the
        // callback dismisses it in every reply path.
        if (showLatestToast) {
            dialog.show();
        }
        ZkpApiClient.getInstance().checkUpdate(
                new VersionCheckCallback(dialog, context, showLatestToast)
        );

        // The value returned is whatever an earlier reply stored, which is null before the first
        // success, not the result of this request.
        return currentVersion;
    }


    /**
     * Same as checkVersion, but the reply is compared on major and minor parts only.
     */
    public static String checkVersionQuietly(Context context, boolean showLatestToast) {
        Log.i("asd", "版本跟新");
        LoadingDialog dialog = new LoadingDialog(context);
        if (showLatestToast) {
            dialog.show();
        }
        ZkpApiClient.getInstance().checkUpdate(
                new DetailedVersionCheckCallback(dialog, context, showLatestToast)
        );

        return currentVersion;
    }

    /**
     * The dialog cannot be dismissed with back; confirming starts the download through
     * DownloadConfirmListener.
     */
    public static void showUpdateDialog(Context context, String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setMessage("发现新版本是否更新？");
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DownloadConfirmListener(context, downloadUrl));
        builder.setNegativeButton("取消", new UpdateCancelClickListener());
        builder.create().show();
    }
}

/*
 * Entry points for version checks and the shared update prompt. checkUpdate runs UpdateCheckTask
 * and checkUpdateSilently runs SilentUpdateCheckTask. Each creates a loading dialog that is shown
 * only when toast is true and hands it to the task, which dismisses it. Both tasks call
 * showUpdateDialog when the server version differs.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.LoadingDialog;

public class UpdateChecker
{

    static long lastCheckTime = 0;
    /**
     * Written by both check tasks. It holds the installed version name before the comparison, then
     * the bare server version once an update dialog has been shown.
     */
    static String currentVersion = null;

    /**
     * check update
     *
     * @param context
     * @param toast   if show toast when is the latest version
     */
    public static void checkUpdate(Context context, boolean toast)
    {
        Log.i("asd", "版本跟新");
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showMessage("正在检查更新...");
        if (toast)
        {
            loadingDialog.show();
        }
        UpdateCheckTask task = new UpdateCheckTask(context, toast,
                loadingDialog);
        task.executeTask(new Void[0]);
    }

    /**
     * Compares only the major and minor version and records in FunAplication whether the app is up to date.
     */
    public static void checkUpdateSilently(Context context, boolean toast)
    {
        Log.i("asd", "版本跟新");
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if (toast)
        {
            loadingDialog.show();
        }
        SilentUpdateCheckTask task = new SilentUpdateCheckTask(context, toast,
                loadingDialog);
        task.executeTask(new Void[0]);
    }

    @SuppressLint("NewApi")
    public static void showUpdateDialog(final Context context, final String url)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AlertDialogCustom);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        String msg = "发现新版本是否更新？";
        if (msg.contains("ddbfont") || msg.contains("\n"))
        {
            msg = "发现新版本是否更新？";
        }
        UrlImageLoader imageLoader = new UrlImageLoader();
        DialogHelper mDialogHelper = new DialogHelper(context);
        // The message is parsed as HTML with a custom tag handler and an image getter sized from
        // 14 dp converted to pixels.
        builder.setMessage(Html.fromHtml(msg, imageLoader.createImageGetter(
                mDialogHelper.dpToPx(14.0F, context)), new HtmlTagHandler()));
        // Not cancelable, so the back key doesn't close it. The confirm button hands url to
        // UpdateDownloadListener.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new UpdateDownloadListener(context, url));
        builder.setNegativeButton("取消", new DismissListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

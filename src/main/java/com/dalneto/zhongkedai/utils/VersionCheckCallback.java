/*
 * Handles the version-check reply by comparing the installed version name, exactly, with the
 * server version prefixed by "v". It shows the update dialog through VersionChecker when they
 * differ, or a "latest version" toast if requested. It shares the static
 * VersionChecker.currentVersion with the other version callback.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.model.Version;
import com.dalneto.zhongkedai.network.ResultListener;

class VersionCheckCallback implements ResultListener {
    private final LoadingDialog dialog;
    private final Context context;
    private final boolean showLatestToast;

    VersionCheckCallback(LoadingDialog dialog, Context context, boolean showLatestToast) {
        this.dialog = dialog;
        this.context = context;
        this.showLatestToast = showLatestToast;
    }

    @Override
    public void onResponse(Object o) {
        handleVersion((IEntity) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error only closes the loading dialog.
        dialog.dismiss();
    }

    public void handleVersion(IEntity result) {
        Version version = result.getVersion();
        dialog.dismiss();//后台返回结束前关闭加载中动画
        Log.i("asd", "当前版本号benn：   " + VersionChecker.currentVersion);
        String flag = result.getFlag();
        if (version != null && "success".equals(flag)) {// 成功
                Log.i("asd", "filename=" + version.filename + ":   versonNew=" + version.version + ":   url=" + version.url);
                // The installed version name is read again on every success.
                VersionChecker.currentVersion = com.qualerix.filter.MapHost.getVersionName(context);
                Log.i("asd", "当前版本号：   " + VersionChecker.currentVersion);
                Log.i("asd", "当前服务器版本号：   " + version.version);
                // The whole string must match: server "1.2.3" against installed "v1.2.3" counts as
                // latest, while "v1.2.0" opens the update dialog.
                if (!VersionChecker.currentVersion.equals("v" + version.version)) {
                    try {
                        VersionChecker.showUpdateDialog(context, version.url);
                        // The bare server version, without "v", is stored after the dialog is
                        // shown.
                        VersionChecker.currentVersion = version.version;
                    } catch (Exception e) {
                    }
                } else {
                    if (showLatestToast) {
                        Toast.makeText(context, "已是最新版本!", Toast.LENGTH_SHORT).show();
                    }
                }
        } else if ("error".equals(flag)) {// 失败
                Message msg = result.getMessage();
                Toast.makeText(context, msg.getCont(), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Fetches the server's latest version in the background and offers an update when the local
 * version name differs from it in any way. The check is an exact string match of the local name
 * against the server number with v prefixed. A mismatch shows UpdateChecker's update dialog. The
 * loading dialog passed in is dismissed after every response, including failures.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.qualerix.filter.MapHost;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.JVersion;
import com.dalneto.zhongkedai.rest.ApiRequests;

import org.json.JSONObject;

class UpdateCheckTask extends BaseAsyncTask
{
    private final Context context;
    private final boolean showToast;
    private final LoadingDialog loadingDialog;

    UpdateCheckTask(Context context, boolean showToast,
                    LoadingDialog loadingDialog)
    {
        super();
        this.context = context;
        this.showToast = showToast;
        this.loadingDialog = loadingDialog;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return requestVersion((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleVersionResponse((JSONObject) result);
    }

    protected JSONObject requestVersion(Void... params)
    {
        JSONObject result = ApiRequests.checkUpdate();
        return result;
    }

    protected void handleVersionResponse(JSONObject result)
    {
        super.onPostExecute(result);
        if (result != null)
        {
            try
            {
                String flag = result.getString("flag");
                // A non-success flag shows the server's message text as a toast, whatever the
                // value of showToast.
                if (!"success".equals(flag))
                {
                    JMessage message = JsonMapper.fromJsonObject(
                            JMessage.class,
                            result.getJSONObject("message"));
                    Toast.makeText(context, message.getCont(), Toast.LENGTH_SHORT).show();
                } else
                {
                    JVersion version = JsonMapper.fromJsonObject(
                            JVersion.class,
                            result.getJSONObject("version"));
                    if (version != null
                            && "success".equals(flag))
                    {
                        Log.i("asd", "filename=" + version.filename + ":   versonNew=" + version.version + ":   url=" + version.url);
                        // Read again from the installed app on every check, discarding any server
                        // version stored after an earlier dialog.
                        UpdateChecker.currentVersion = MapHost.getVersionName(context);
                        Log.i("asd", "当前版本号：   " + UpdateChecker.currentVersion);
                        Log.i("asd", "当前服务器版本号：   " + version.version);
                        // Example: server 2.3.1 matches only a local name of v2.3.1. A local
                        // v2.3.0, or 2.3.1 without the v, leads to the update dialog.
                        if (UpdateChecker.currentVersion.equals("v"
                                + version.version))
                        {
                            if (showToast)
                            {
                                Toast.makeText(context, "已是最新版本!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else
                        {
                            // Any exception from showing the dialog is dropped and currentVersion
                            // keeps the local name. If the dialog is shown, currentVersion holds
                            // the bare server number.
                            try
                            {
                                UpdateChecker.showUpdateDialog(context,
                                        version.url);
                                UpdateChecker.currentVersion = version.version;
                            } catch (Exception e)
                            {
                            }
                        }
                    }
                }
            } catch (Exception e)
            {
                // A missing flag, message or version key ends here with only a stack trace; the
                // loading dialog is still dismissed below.
                e.printStackTrace();
            }

        } else
        {
            // The network error toast shows even when showToast is false.
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
        loadingDialog.dismiss();
    }
}

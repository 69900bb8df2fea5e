/*
 * Fetches the server's latest version in the background and decides, by major and minor number
 * only, whether to offer an update. Once a flag is read it marks FunAplication.isLatestVersion
 * false. It sets the flag to true only when the server version, with a leading v added, equals the
 * local version name exactly. A major or minor mismatch shows UpdateChecker's update dialog and
 * overwrites UpdateChecker.currentVersion with the bare server version. The loading dialog passed
 * in is dismissed after every response.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.qualerix.filter.MapHost;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.JVersion;
import com.dalneto.zhongkedai.rest.ApiRequests;

import org.json.JSONObject;

class SilentUpdateCheckTask extends BaseAsyncTask
{
    private final Context context;
    private final boolean showToast;
    private final LoadingDialog loadingDialog;

    SilentUpdateCheckTask(Context context, boolean showToast,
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
                // Reset as soon as a flag is read, so any later failure or mismatch leaves the app
                // marked as not up to date.
                FunAplication.isLatestVersion = false;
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
                    Log.i("asd", "当前版本号benn：   " + UpdateChecker.currentVersion);
                    if (version != null
                            && "success".equals(flag))
                    {
                        Log.i("asd", "filename=" + version.filename + ":   versonNew=" + version.version + ":   url=" + version.url);
                        // Replaces any value left by an earlier check with the installed version
                        // name before comparing.
                        UpdateChecker.currentVersion = MapHost.getVersionName(context);
                        Log.i("asd", "当前版本号：   " + UpdateChecker.currentVersion);
                        Log.i("asd", "当前服务器版本号：   " + version.version);

                        // The server sends a bare number and v is prefixed, so 2.3.1 becomes
                        // v2.3.1. Comparisons can then only match a local name that also starts
                        // with v.
                        String serverVersion = "v" + version.version;

                        if (serverVersion.split("\\.").length >= 2
                                && UpdateChecker.currentVersion.split("\\.").length >= 2)
                        {
                            String serverMajor = serverVersion.split("\\.")[0];
                            String localMajor = UpdateChecker.currentVersion.split("\\.")[0];
                            String serverMinor = serverVersion.split("\\.")[1];
                            String localMinor = UpdateChecker.currentVersion.split("\\.")[1];

                            // Example: server 2.3.1 splits into v2, 3, 1, and local v2.3.0 splits
                            // into v2, 3, 0. The major and minor parts match, so no dialog is
                            // shown even though the patch number differs.
                            if (serverMajor.equals(localMajor) && serverMinor.equals(localMinor))
                            {
                                if (showToast)
                                {
                                    Toast.makeText(context, "已是最新版本!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else
                            {
                                // If building or showing the dialog fails, the exception is
                                // swallowed and currentVersion stays at the local name.
                                try
                                {
                                    UpdateChecker.showUpdateDialog(context,
                                            version.url);
                                    UpdateChecker.currentVersion = version.version;
                                } catch (Exception e)
                                {
                                }
                            }
                            // Checked after a possible overwrite. In the example above, v2.3.1
                            // differs from v2.3.0, so the flag stays false. After a dialog,
                            // currentVersion lacks the v and so never equals serverVersion here.
                            if (serverVersion.equals(UpdateChecker.currentVersion))
                            {
                                FunAplication.isLatestVersion = true;
                            }
                        } else
                        {
                            // Fallback for when either name has fewer than two dot-separated
                            // parts: the whole strings are compared. Unlike the branch above, a
                            // dialog failure here is not caught locally but by the outer catch.
                            if (!serverVersion.equals(UpdateChecker.currentVersion))
                            {
                                UpdateChecker.showUpdateDialog(context,
                                        version.url);
                                UpdateChecker.currentVersion = version.version;
                            } else
                            {
                                //如果已经是最新版本了，会走FunAplication的标志位
                                FunAplication.isLatestVersion = true;
                                if (showToast)
                                {
                                    Toast.makeText(context, "已是最新版本!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e)
            {
            }

        } else
        {
            // A null response means the request failed. The toast shows even when showToast is
            // false.
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
        loadingDialog.dismiss();
    }
}

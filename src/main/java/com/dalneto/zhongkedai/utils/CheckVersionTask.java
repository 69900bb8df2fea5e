/*
 * Background task behind AppUpdater.checkVersion. doInBackground fetches version JSON through
 * ApiRequests.checkAppVersion. onPostExecute hands it to handleResult, which updates
 * FunAplication.isLatestVersion, shows either the update popup or a toast, and finally dismisses
 * the LoadingDialog it was given.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.widget.Toast;

import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.JVersion;
import com.dalneto.zhongkedai.rest.ApiRequests;

import org.json.JSONObject;

class CheckVersionTask extends BaseAsyncTask {

	private final Context context;
	private final LoadingDialog dialog;

	CheckVersionTask(Context context, LoadingDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestVersion((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((JSONObject) result);
	}
	
	protected JSONObject requestVersion(Void... params) {
		return ApiRequests.checkAppVersion();
	}

	protected void handleResult(JSONObject result) {
		// Lets the base class run its own post-execute handling with the same result first.
		super.onPostExecute(result);
		if (result != null) {
			try {
				// Cleared before parsing, so an unsuccessful flag or a parse error leaves the app
				// marked as not on the latest version.
				FunAplication.isLatestVersion=false;
				// On the success flag, a version object is expected. Any other flag carries a
				// message object whose cont text is toasted. A missing key throws JSONException
				// and ends in the network-error toast.
				if ("success".equals(result.getString("flag"))) {
					JVersion version = JsonMapper.fromJsonObject(JVersion.class, result.getJSONObject("version"));
					if(version!=null){
						if (version.isHasNew()) {
							FunAplication.isLatestVersion=false;
							// Any available update opens the popup, optional or mandatory;
							// mustUpdate only decides whether the close button shows.
							AppUpdater.showUpdateDialog(context, version.getUrl(), version.isMustUpdate(),version.getExplain());
						} else {
							FunAplication.isLatestVersion=true;
							Toast.makeText(context, "已是最新版本!", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					JMessage message = JsonMapper.fromJsonObject(JMessage.class, result.getJSONObject("message"));
					Toast.makeText(context, message.getCont(), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
}

/*
 * Click handler for the update popup's download button. It starts the download service by action
 * name with the URL in the uri extra, unless less than 60 seconds have passed since the last start
 * recorded in AppUpdater.lastUpdateTime.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

class DownloadClickListener implements View.OnClickListener{

	private final String url;
	private final Activity activity;
	
	DownloadClickListener(Activity activity,String url){
		this.activity=activity;
		this.url=url;
	}
	
	@Override
	public void onClick(View v) {
		Date date = new Date();
		long now = date.getTime();
		// 当前时间和上次更新时间差间隔小于60秒，不更新
		if (now - AppUpdater.lastUpdateTime < 1000 * 60) {
			Toast toast = Toast.makeText(activity, "距离上次更新间隔不足60秒", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			Intent service = new Intent();
			service.setAction("com.dalneto.zhongkedai.servers.DownloadService");
			// setPackage limits the implicit service intent to this app's own package, which
			// startService needs on newer Android versions.
			service.setPackage(activity.getPackageName());
			service.putExtra("uri", url);
			activity.startService(service);
			Toast toast = Toast.makeText(activity, "正在下载更新...", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Stamped only after a start. For example, a click 30 s after a start is refused,
			// while a click 61 s after it starts the service again.
			AppUpdater.lastUpdateTime = now;
		}
	}	
}

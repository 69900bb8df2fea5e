/*
 * Handles a dialog button press by closing the dialog and then either showing a toast or starting
 * a service with the stored uri. UpdateChecker.lastCheckTime is a static timestamp shared with
 * other code, and it gates the choice.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Date;

/**
 * Starts the download service for the given uri, unless the last download was
 * started less than 60 seconds ago.
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {
	private final String uri;

	private final Context context;

	UpdateDownloadListener(Context context, String uri) {
		this.context = context;
		this.uri = uri;
	}

	@Override
	public void onClick(DialogInterface newDialog, int which) {
		newDialog.dismiss();
		long time = new Date().getTime();
		// Example: if the last start was 45000 ms ago, 45000 < 60000, so only the toast shows and
		// no service starts.
		if (time - UpdateChecker.lastCheckTime < 60 * 1000) {
			Toast.makeText(context, "距离上次更新间隔不足60秒", 2000).show();
		} else {
			Intent intent = new Intent();
			intent.setAction("com.dalneto.zhongkedai.servers.DownloadService");
			// Limiting the intent to this app's package makes it explicit, which newer Android
			// versions require for startService.
			intent.setPackage(context.getPackageName());
			intent.putExtra("uri", uri);
			context.startService(intent);
			// Set only when a service actually starts, so a rejected press doesn't restart the
			// 60-second wait.
			UpdateChecker.lastCheckTime = time;
		}
	}
}

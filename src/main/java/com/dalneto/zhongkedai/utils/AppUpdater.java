/*
 * Entry points for the app update check. checkVersion and checkVersionSilently each create a
 * LoadingDialog, show it only when isDialog is true, and start a background task that later
 * dismisses it. Those tasks call showUpdateDialog, which inflates the update popup, wires its
 * close and download buttons and shows it sized to the screen. The static lastUpdateTime is shared
 * with DownloadClickListener, which reads and writes it to space out download starts.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.LoadingDialog;

public class AppUpdater {

	public static void checkVersion(Context context, boolean isDialog) {
		Log.i("asd", "版本跟新");
		final LoadingDialog dialog = new LoadingDialog(context);
		dialog.showMessage("正在检查更新...");
		if (isDialog)
			dialog.show();
		// The dialog is handed to the task, which dismisses it after the result is handled.
		new CheckVersionTask(context, dialog).executeTask(new Void[0]);
	}

	public static void checkVersionSilently(Context context, boolean isDialog) {
		Log.i("asd", "版本跟新");
		final LoadingDialog dialog = new LoadingDialog(context);
		if (isDialog)
			dialog.show();
		// Unlike checkVersion, no checking message is set on this dialog.
		new SilentCheckVersionTask(context, dialog).executeTask(new Void[0]);
	}

	@SuppressLint("NewApi")
	public static void showUpdateDialog(Context context, String url, boolean mustUpdate, String cont) {
		// The cast selects the Activity overload, so the context passed here must be an Activity
		// or a ClassCastException is thrown.
		showUpdateDialog((Activity) context, url, mustUpdate,cont);
	}

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {

		}
		// Returns an empty string when the package lookup fails.
		return versionName;
	}

	@SuppressLint("NewApi")
	public static void showUpdateDialog(final Activity act, final String url, final boolean mustUpdate, String cont) {
		boolean finished = act.isFinishing();
		// isDestroyed exists only from API 17, so older devices rely on isFinishing alone. Nothing
		// is shown for a finishing or destroyed activity.
		if (Build.VERSION.SDK_INT >= 17) {
			finished = act.isDestroyed() || finished;
		}
		if (!finished) {
			PopupHelper popupWindow = new PopupHelper(act);
			DialogHelper helper=new DialogHelper(act);
			View content = null;
			try {
				// 得到布局填充器
				LayoutInflater inflater = (LayoutInflater) act.getLayoutInflater();
				// 从布局文件中填充弹窗内容
				content = inflater.inflate(R.layout.checkversion, null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			View view=content.findViewById(R.id.img_close);
			TextView txUpload=(TextView)content.findViewById(R.id.tx_upload);
			TextView txcont=(TextView)content.findViewById(R.id.tx_cont);
			if(!TextUtils.isEmpty(cont)){
				// Plain text gets its line breaks doubled. If the text contains a <br tag, it is
				// instead rendered as HTML, with images fetched through UrlImageLoader given 14dp
				// converted to pixels and extra tags handled by HtmlTagHandler.
				txcont.setText(cont.replace("\n", "\n\n"));				
				if(cont.contains("<br")){
					UrlImageLoader loader=new UrlImageLoader();
					txcont.setText(Html.fromHtml(cont,loader.createImageGetter(new DialogHelper(act).dpToPx(14.0F, act)),new HtmlTagHandler()));
				}
			}
			// For a mandatory update, the close button is hidden, so the popup cannot be dismissed
			// through it.
			if(mustUpdate){
				view.setVisibility(View.GONE);
			}
			view.setOnClickListener(new DialogDismissListener(popupWindow));
			txUpload.setOnClickListener(new DownloadClickListener(act, url));
			popupWindow.showPopupFullWidth(0, 0, content, new View(act), helper.getScreenWidth(), helper.getScreenHeight(), 0, null).setWidth(LayoutParams.WRAP_CONTENT);
		}
	}

	// 避免重复请求下载
	static String updateUrl = null;
	/**
	 * Millisecond time of the last started download, written by DownloadClickListener. It starts
	 * at 0, so the first click is never throttled.
	 */
	static long lastUpdateTime = 0;
}

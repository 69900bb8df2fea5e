/*
 * Base class for loading dialogs. Subclasses supply the layout, whether the dialog is cancelable
 * and whether it closes itself. show builds a Dialog on the given Activity and sets the message
 * text. When auto-dismiss is on, it queues a message that LoadingDismissCallback handles 2000 ms
 * later by sending a broadcast and calling dismiss. setSource sets the value carried in that
 * broadcast.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenmero.http.SDKVersionUtil;
import com.dalneto.zhongkedai.R;

/**
 * 加载提示对话框
 *
 */
public abstract class LoadingDialog {

	/**
	 * 自动关闭对话框消息标记
	 */
	private static final int MSG_AUTO_DISMISS = 0x87;

	/**
	 * 要显示的对话框
	 */
	protected Dialog dialog;

	/**
	 * Must return a real layout id; 0 makes show throw IllegalArgumentException.
	 */
	public abstract int getLayoutId();

	public abstract boolean isCancelable();

	public abstract boolean isAutoDismiss();

	/**
	 * Set by show, and read later by dismiss and by LoadingDismissCallback; it must be an
	 * Activity.
	 */
	Context	context;
	
	
	@SuppressLint("NewApi")
	public void show(Context context, String loadMsg) {
		this.context = context;
		//如果当前 Activity 正在被销毁或者已经销毁，则不再显示对话框
		Activity activity = (Activity) context;
		boolean isFinishing = activity.isFinishing();
		boolean isAddLoading = true;

		// isDestroyed exists only from API 17, so older versions check isFinishing alone.
		if (SDKVersionUtil.hasJellyBeanMR1()) {
			//JELLY_BEAN_MR1版本的新api
			isAddLoading = !activity.isDestroyed() && !isFinishing;
		} else {
			//以前的旧版本api
			isAddLoading = !isFinishing;
		}

		// Drops an auto-dismiss message left over from an earlier show, so it can't close the new
		// dialog early.
		handler.removeMessages(MSG_AUTO_DISMISS);
		if (isAddLoading) {
			// Each show creates a new Dialog and replaces the reference. An earlier dialog that is
			// still showing is no longer tracked.
			dialog = new Dialog(context, R.style.progress_dialog);

			int layoutId = getLayoutId();
			if (layoutId == 0) {
				throw new IllegalArgumentException("No layout resource Id");
			}

			dialog.setContentView(layoutId);

			boolean cancelable = isCancelable();
			dialog.setCancelable(cancelable);

			// 设置窗口背景是透明色
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

			/**
			 * 加载提示
			 */
			TextView tvLoadingMessage = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
			if (!TextUtils.isEmpty(loadMsg)) {
				tvLoadingMessage.setText(loadMsg);
			} else {
				tvLoadingMessage.setText("加载中...");
			}
			dialog.show();

			/**
			 * 默认2秒
			 */
			if (isAutoDismiss()) {
				// The delay is 2000 ms, and the message value matches case 135 in
				// LoadingDismissCallback.
				handler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 2000);
			}
		}
	}
	
	/**
	 * Sent as the "src" extra of the auto-dismiss broadcast; it is null if never set.
	 */
	String source;
	public void setSource(String source){
		this.source = source;
	}

	@SuppressLint("NewApi")
	public void dismiss() {
		// Does nothing when show never created a dialog, or when the activity is already
		// destroyed.
		if (dialog != null) {
			Activity activity = (Activity) context;
			boolean isFinishing = activity.isFinishing();

			if (SDKVersionUtil.hasJellyBeanMR1()) {
				if (!activity.isDestroyed()) {
					dialog.dismiss();
				}
			} else {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}	
		}
	}


	/**
	 * Handler(Callback) binds to the Looper of the thread that builds this object, so delayed
	 * messages run on that thread.
	 */
	private Handler handler = new Handler(new LoadingDismissCallback(this));
}

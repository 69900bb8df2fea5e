/*
 * Full-screen loading dialog with an optional message and two progress bars. Delayed dismissal
 * posts a runnable holding this dialog to a Handler, and dismiss itself closes the dialog only
 * while it is showing and its owning Activity is alive.
 */
package com.dalneto.zhongkedai.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmero.http.SDKVersionUtil;
import com.dalneto.zhongkedai.R;

/**
 * 显示小菊花加载
 * 
 */
public class LoadingDialog extends Dialog {
	
	/**
	 * Handed, together with the dialog, to DismissCallbackRunnable by dismissAfterDelayThen.
	 */
	public interface Callback{
		void onDelayFinished();
	}
	
	private TextView messageView;
	private ProgressBar userProgress;
	private ProgressBar rectangleProgress;
	private Context context;
	private Handler handler;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_FS);
		setContentView(R.layout.loading);
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // needs a thread with a Looper and delayed dismissals run on that thread.
        handler = new Handler();
		this.context=context;
		Window w = getWindow();
		messageView = (TextView) w.findViewById(R.id.msg);
		// The message line stays hidden until showMessage supplies text.
		messageView.setVisibility(View.GONE);
		rectangleProgress = (ProgressBar) w.findViewById(R.id.rectangleProgressBar);
		userProgress = (ProgressBar) w.findViewById(R.id.pro_user_def);
	}

	/**
	 * 设置是否可以关闭
	 */
	public void setCancelOnTouchOutside(boolean cancelable) {
		this.setCanceledOnTouchOutside(cancelable);
	}

	/**
	 * 显示消息
	 */
	public void showMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示用户自定义
	 * 
	 */
	public void showProgress() {
		rectangleProgress.setVisibility(View.GONE);
		userProgress.setVisibility(View.VISIBLE);
	}
	public void dismissAfterDelay(long delay){
		rectangleProgress.setVisibility(View.GONE);
        // delay is in milliseconds; the rectangle bar is hidden at once, while closing waits for
        // the posted runnable.
        handler.postDelayed(new DismissRunnable(this), delay);
	}
    public void dismissAfterDelayThen(long delay,Callback callback){
		rectangleProgress.setVisibility(View.GONE);
        handler.postDelayed(new DismissCallbackRunnable(this, callback), delay);
	}
    // Only dismiss while the owning activity is still alive.
    @Override
    @SuppressLint("NewApi")
    public void dismiss() {
        try {
            // A context that is not an Activity makes this cast throw; the catch below swallows
            // it, so such a dialog never closes through this method.
            Activity theOwner = (Activity) context;
            boolean valid = isShowing();
            // isDestroyed exists only from API 17, which is why the version check and the NewApi
            // suppression are needed. Older versions go by isShowing alone.
            if (SDKVersionUtil.hasJellyBeanMR1()) {
                valid = !theOwner.isDestroyed() && valid;
            }
            if (valid) {
                super.dismiss();
            }
        } catch (Exception e) {
        }
    }

}

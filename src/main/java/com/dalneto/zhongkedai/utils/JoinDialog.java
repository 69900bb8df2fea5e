/*
 * Shows the join popup over a fragment view with the dialog_share_in animation, and watches the
 * root view's layout for keyboard changes. The listener classes need the popup, the backdrop view
 * and the keyboard threshold, so these live in package-private fields set by show.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

public class JoinDialog {
	public JoinDialog(Activity activity) {
		this.activity = activity;
		screenMetrics = new DialogHelper(activity);
	}

	@SuppressLint("NewApi")
	public void show(final View fragView, View rootView) {
		popup = new PopupHelper(activity);
		View dlgView = activity.getLayoutInflater().inflate(R.layout.dialog_jiaru, null);
		noSelectView = dlgView.findViewById(R.id.view_nosel);
		noSelectView.setOnClickListener(new NoSelectClickListener(this));
		/* 监听键盘弹出 */
		rootView.addOnLayoutChangeListener(new KeyboardLayoutListener(this));
		// One third of the screen height, so a height of 1920 gives 640. KeyboardLayoutListener
		// reads this value at each layout change, so setting it after registering the listener is
		// enough.
		keyboardThreshold = screenMetrics.getScreenHeight() / 3;

		popup.showPopup(0, 0, dlgView, fragView,
				screenMetrics.getScreenWidth(),
				screenMetrics.getScreenHeight(), R.anim.dialog_share_in,
				new JoinDialogAnimationListener(this));
		dlgView.findViewById(R.id.img_close).setOnClickListener(new JoinDialogCloseListener(this));
	}

	private Activity activity;
	private DialogHelper screenMetrics;
	View noSelectView;
	PopupHelper popup;
	int keyboardThreshold;
}

/*
 * Shows a confirm popup built from the default_dialog layout, with an optional title, message,
 * custom content view and button labels. The OK and cancel clicks go through OkClickListener and
 * CancelClickListener, which call the DialogButtonListener and dismiss the shared PopupHelper.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

@SuppressWarnings("ResourceType")
public class DefaultDialog {

	public static void showDefaultDialog(Activity appCon, String title, CharSequence msg, String ok, String cancel,
			View view, final DialogButtonListener listener) {
		final PopupHelper dialog = new PopupHelper(appCon);
		DialogHelper screen = new DialogHelper(appCon);
		View popView = appCon.getLayoutInflater().inflate(R.layout.default_dialog, null);
		View viewline = popView.findViewById(R.id.view_line);
		TextView tx_msg = (TextView) popView.findViewById(R.id.tx_msg);
		TextView tx_title = (TextView) popView.findViewById(R.id.tx_title);
		// When only a title is given, with no message and no view, it is shown as the message
		// instead. For example, a call with title "提示" and a null message shows "提示" as body text
		// without a title bar.
		if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(msg) && view == null) {
			msg = title;
			title = "";
		}
		// The message view, and the title with its divider, are made visible only when they have
		// text. Otherwise they keep the visibility set in the layout.
		if (!TextUtils.isEmpty(msg)) {
			tx_msg.setVisibility(View.VISIBLE);
			tx_msg.setText(msg);
		}
		if (!TextUtils.isEmpty(title)) {
			tx_title.setVisibility(View.VISIBLE);
			viewline.setVisibility(View.VISIBLE);
			tx_title.setText(title);
		}
		LinearLayout layout_content = (LinearLayout) popView.findViewById(R.id.layout_content);
		// A custom view replaces every child of layout_content, including the default message area
		// inside it.
		if (view != null) {
			layout_content.removeAllViews();
			layout_content.addView(view);
		}
		// 密码
		EditText et_pwd = (EditText) popView.findViewById(R.id.et_pwd);

		Button btn_ok = (Button) popView.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
		// An empty or null label keeps the text from the layout.
		if (!TextUtils.isEmpty(ok)) {
			btn_ok.setText(ok);
		}
		if (!TextUtils.isEmpty(cancel)) {
			btn_cancel.setText(cancel);
		}
		btn_ok.setOnClickListener(new OkClickListener(listener, dialog));
		btn_cancel.setOnClickListener(new CancelClickListener(listener, dialog));

		// The popup is first sized to the whole screen, and then its width is set to wrap its
		// content.
		PopupWindow popup = dialog.showPopup(0, 0, popView, new View(appCon), screen.getScreenWidth(),
				screen.getScreenHeight(), 0, null);
		
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * A null listener is allowed: both click handlers then only dismiss the popup.
	 */
	public interface DialogButtonListener {
		void onConfirm();

		void onCancel();
	}
}

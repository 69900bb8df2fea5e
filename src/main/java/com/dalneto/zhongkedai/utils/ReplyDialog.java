/*
 * Shows the reply popup, whose header view is sized from the screen width. It has a confirm button
 * that runs an optional ConfirmCallback and a close icon, and both of them dismiss the popup.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

public class ReplyDialog {
	public static void show(Activity activity, final ConfirmCallback callback) {
		PopupHelper popup = new PopupHelper(activity);
		DialogHelper dialog = new DialogHelper(activity);
		View dlgView = activity.getLayoutInflater().inflate(R.layout.dialog_huifu, null);
		View viewHead = dlgView.findViewById(R.id.view_head);
		View viewZhezao = dlgView.findViewById(R.id.view_zhezao);
		//设置背景高度
		int headHeight =DialogHelper.dpToPx(15, activity)+dialog.getScreenWidth()*756/1080-dialog.getScreenWidth()*199/720/2+dialog.getStatusBarHeight();
		// From API 18 the status bar height is taken back out, which leaves the 15 dp pixels plus
		// 607 in that example.
		if(Build.VERSION.SDK_INT>=18)
			headHeight-=dialog.getStatusBarHeight();
		viewHead.setLayoutParams(new LinearLayout.LayoutParams(dialog.getScreenWidth(),headHeight));
		Button btnOk = (Button) dlgView.findViewById(R.id.btn_sure);
		btnOk.setOnClickListener(new ConfirmCallbackClickListener(callback, popup));
		dlgView.findViewById(R.id.img_close).setOnClickListener(new ReplyCloseListener(popup));
		PopupWindow popupWindow = popup
				.showPopup(0, 0, dlgView, new View(activity),
						dialog.getScreenWidth(),
						dialog.getScreenHeight(), 0,null);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}

	public interface ConfirmCallback {
		void onConfirm();
	}
}

/*
 * Shows the withdraw tips layout in a new screen-sized popup with no animation or listener. Its
 * sure button only dismisses it, and the returned window's width is then set to WRAP_CONTENT.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

public class WithdrawTipsDialog {
	public static void show(Activity activity) {
		PopupHelper popup = new PopupHelper(activity);
		DialogHelper dialog = new DialogHelper(activity);
		View dlgView = activity.getLayoutInflater().inflate(R.layout.dialog_withdraw_tips, null);
		Button btnOk = (Button) dlgView.findViewById(R.id.btn_sure);
		btnOk.setOnClickListener(new WithdrawTipsSureListener(popup));
		PopupWindow popupWindow = popup
				.showPopup(0, 0, dlgView, new View(activity),
						dialog.getScreenWidth(),
						dialog.getScreenHeight(), 0,null);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}
}

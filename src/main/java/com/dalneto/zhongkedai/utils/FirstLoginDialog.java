/*
 * Pops up a screen-sized first-login dialog. Its close icon dismisses it, and its invest button
 * opens Activity_ManageMoney with the extra enter set to 1.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

public class FirstLoginDialog {

	public static void show(Activity activity) {
		PopupHelper popup = new PopupHelper(activity);
		DialogHelper dialog = new DialogHelper(activity);
		View dlgView = activity.getLayoutInflater().inflate(R.layout.dialog_firstlogin, null);
		dlgView.findViewById(R.id.img_close).setOnClickListener(new FirstLoginCloseListener(popup));
		dlgView.findViewById(R.id.btn_invest).setOnClickListener(new ManageMoneyClickListener(activity));
		// The helper gets the full screen width and height, with no animation and no listener; the
		// returned window's width is then switched to WRAP_CONTENT.
		PopupWindow popupWindow = popup
				.showPopup(0, 0, dlgView, new View(activity),
						dialog.getScreenWidth(),
						dialog.getScreenHeight(), 0,null);

		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}
}

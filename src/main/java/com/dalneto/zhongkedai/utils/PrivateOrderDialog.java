/*
 * Shows the private order layout in a new screen-sized popup with no animation or listener, and
 * wires up only a close icon. The returned window is then set to WRAP_CONTENT width.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

public class PrivateOrderDialog {
	public static void show(Activity activity) {
		PopupHelper popup = new PopupHelper(activity);
		DialogHelper dialog = new DialogHelper(activity);
		View dlgView = activity.getLayoutInflater().inflate(R.layout.dialog_private_order_dialog, null);
		dlgView.findViewById(R.id.img_close).setOnClickListener(new PrivateOrderCloseListener(popup));

		PopupWindow popupWindow = popup
				.showPopup(0, 0, dlgView, new View(activity),
						dialog.getScreenWidth(),
						dialog.getScreenHeight(), 0,null);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}
}

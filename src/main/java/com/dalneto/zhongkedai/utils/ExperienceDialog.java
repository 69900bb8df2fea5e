/*
 * Shows a non-cancellable dialog with the logged-in user's experience amount and registration
 * coupon amount, which are read as strings from FunAplication.loginBean. An amount of zero hides
 * its view, and the dialog appears only if at least one parsed amount is nonzero. Its use view
 * hands off to UseClickListener, which calls openMainTab and then closes the activity and the
 * dialog through the package-private fields.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;

public class ExperienceDialog {
	public ExperienceDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		dialog = new BaseDialog(activity);
		dialog.setCancelOnTouchOutside(false);
		dialog.setCancelOnBack(false);
		View root = activity.getLayoutInflater().inflate(R.layout.dialog_experience, null);
		experienceAmountText = (TextView) root.findViewById(R.id.tx_tiyanjin);
		redbagAmountText = (TextView) root.findViewById(R.id.tx_daijinquan);
		addText = (TextView) root.findViewById(R.id.tx_add);
		titleText = (TextView) root.findViewById(R.id.titlebar_title);
		titleText.setText("托管成功");
		useView = root.findViewById(R.id.view_use);
		useView.setOnClickListener(new UseClickListener(this));
		experienceAmountText.setText(FunAplication.loginBean.getExperienceAmount_Def());
		redbagAmountText.setText(FunAplication.loginBean.getRegistRedbagAmount());

		int experienceAmount = 0;
		int couponAmount = 0;
		// an amount that is not a number leaves all views visible
		try {
			experienceAmount = Integer.parseInt(FunAplication.loginBean.getExperienceAmount_Def());
			couponAmount = Integer.parseInt(FunAplication.loginBean.getRegistRedbagAmount());
			if (experienceAmount == 0 || couponAmount == 0) {
				try {
					if (experienceAmount == 0)
						experienceAmountText.setVisibility(View.GONE);
					if (couponAmount == 0)
						redbagAmountText.setVisibility(View.GONE);
					// The add view is hidden whenever either amount is zero.
					addText.setVisibility(View.GONE);
				} catch (Exception e) {
				}

			}
		} catch (Exception e) {
		}

		if (experienceAmount != 0 || couponAmount != 0) {
			dialog.show();
			dialog.setContent(root);
		}
	}

	final void openMainTab() {
		Intent intent = new Intent();
		intent.setClass(activity, Activity_MainTab.class);
		activity.startActivity(intent);
	}

	private TextView experienceAmountText;
	private TextView redbagAmountText;
	private TextView addText;
	private View useView;
	Activity activity;
	BaseDialog dialog;

	private TextView titleText;
}

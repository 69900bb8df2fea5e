package com.dalneto.zhongkedai.Activitys.NewUI;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.NumberFormats;

/**
 * Limits the amount field while typing. Each setText here fires this watcher again with the
 * corrected text.
 */
class Activity_InterestTreasure$1 implements TextWatcher {
	final Activity_InterestTreasure treasure;
	
	Activity_InterestTreasure$1(Activity_InterestTreasure treasure) {
		this.treasure = treasure;
	}

	// 限制金额不超过开放额度和账户余额，最多保留两位小数
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		String input = treasure.amountInput.getText().toString();
		if (!TextUtils.isEmpty(input)) {
			try {
				double amount = Double.parseDouble(input);
				// Clamps to the open amount. For example, 5000 typed with 3000 open becomes
				// "3000".
				if (amount > treasure.openAmount.doubleValue()) {
					treasure.amountInput.setText(treasure.openAmount.toString() + "");
				}
				if (FunAplication.loginBean != null
						&& FunAplication.loginBean.getRemainBanacle()
								.doubleValue() < amount) {
					treasure.amountInput.setText(NumberFormats
							.formatMoney(FunAplication.loginBean
									.getRemainBanacle().doubleValue()));
				}
				// Without a decimal point, point[1] throws and the catch skips the trim. Otherwise
				// "12.345" becomes "12.34".
				String[] point= input.split("\\.");
				int len=point[1].length();
				if(len>2){
					treasure.amountInput.setText(point[0]+"."+point[1].substring(0, 2));
					// Moves the cursor to the end, because setText resets it.
					treasure.amountInput.setSelection(treasure.amountInput.getText().toString().length());
				}
			} catch (Exception e) {
				
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int arg1, int arg2,
			int arg3) {
	}

	public void afterTextChanged(Editable s) {

	}
}

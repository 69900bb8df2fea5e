package com.dalneto.zhongkedai.Activitys.NewUI;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Live count of characters left. For example, 30 typed shows "110个"; this code does not clamp
 * below zero past 140.
 */
class Activity_Comment_US_TWO$3 implements TextWatcher{
		
		final Activity_Comment_US_TWO activity;
		
		Activity_Comment_US_TWO$3(Activity_Comment_US_TWO activity) {
			this.activity = activity;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Remaining characters out of 140
			int remaining = 140 - activity.commentInput.getText().toString().length();
			activity.countView.setText(remaining + "个");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	}

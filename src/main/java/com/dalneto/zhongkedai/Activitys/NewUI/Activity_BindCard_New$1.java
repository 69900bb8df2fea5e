package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_BindCard_New$1 implements View.OnClickListener{
		
		final Activity_BindCard_New activity;
		
		Activity_BindCard_New$1(Activity_BindCard_New activity) {
			this.activity = activity;
		}

		/**
		 * Back arrow closes the screen through exitActivity.
		 */
		@Override
		public void onClick(View v) {
			activity.exitActivity();
		}
	}

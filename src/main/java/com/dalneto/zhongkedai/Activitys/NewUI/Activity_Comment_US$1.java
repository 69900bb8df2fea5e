package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_Comment_US$1 implements View.OnClickListener{
		
		final Activity_Comment_US activity;
		
		Activity_Comment_US$1(Activity_Comment_US activity) {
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

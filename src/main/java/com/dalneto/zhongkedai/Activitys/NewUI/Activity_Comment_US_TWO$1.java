package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_Comment_US_TWO$1 implements View.OnClickListener{
		
		final Activity_Comment_US_TWO activity;
		
		Activity_Comment_US_TWO$1(Activity_Comment_US_TWO activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Back arrow closes the screen through exitActivity.
			activity.exitActivity();
		}
	}

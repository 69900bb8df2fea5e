package com.dalneto.zhongkedai.Activitys.NewUI;

import com.dalneto.zhongkedai.base.DialogHelper;

class Activity_BindCard_New$2$1 implements DialogHelper.DialogCallback {
		
		final Activity_BindCard_New$2 parent;
		
		Activity_BindCard_New$2$1(Activity_BindCard_New$2 parent) {
			this.parent = parent;
		}

		@Override
		public void onCancel() {

		}

		/**
		 * Confirming the balance dialog goes to the main tab and finishes this screen, so back
		 * does not return here.
		 */
		@Override
		public void onConfirm() {
			parent.activity.openActivity(Activity_MainTab.class);
			parent.activity.finish();
		}
	}

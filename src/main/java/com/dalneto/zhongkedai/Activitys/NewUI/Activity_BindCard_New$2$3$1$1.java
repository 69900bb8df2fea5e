package com.dalneto.zhongkedai.Activitys.NewUI;

import com.dalneto.zhongkedai.utils.LoginManager;

/**
 * Same as the path without quick pay: onResume runs regardless of success, starting another
 * refresh and redraw.
 */
class Activity_BindCard_New$2$3$1$1 implements LoginManager.LoginCallback {
																		
																		final Activity_BindCard_New$2$3$1 parent;
																					
																		Activity_BindCard_New$2$3$1$1(Activity_BindCard_New$2$3$1 parent) {
																			this.parent = parent;
																		}

																		@Override
																		public void onResult(boolean success, String info) {
																			parent.parent.parent.activity.onResume();
																		}
																	}

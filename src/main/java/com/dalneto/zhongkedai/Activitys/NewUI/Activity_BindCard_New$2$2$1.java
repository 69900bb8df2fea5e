package com.dalneto.zhongkedai.Activitys.NewUI;

import com.dalneto.zhongkedai.utils.LoginManager;

/**
 * After unbinding, onResume runs whatever the login result, which logs in again and redraws the
 * card views.
 */
class Activity_BindCard_New$2$2$1 implements LoginManager.LoginCallback {
												
												final Activity_BindCard_New$2$2 parent;
												
												Activity_BindCard_New$2$2$1(Activity_BindCard_New$2$2 parent) {
													this.parent = parent;
												}

												@Override
												public void onResult(boolean success,
														String info) {
													parent.parent.activity.onResume();
												}
											}

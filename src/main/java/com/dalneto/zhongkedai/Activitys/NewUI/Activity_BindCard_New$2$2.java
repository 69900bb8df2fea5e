package com.dalneto.zhongkedai.Activitys.NewUI;

import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.SmsCodeDialog;

/**
 * SMS unbind result for accounts without quick pay. Login data is refreshed before redrawing so
 * the bound state updates.
 */
class Activity_BindCard_New$2$2 implements SmsCodeDialog.UnbindCallback {
										
										final Activity_BindCard_New$2 parent;
										
										Activity_BindCard_New$2$2(Activity_BindCard_New$2 parent) {
											this.parent = parent;
										}

										@Override
										public void onUnbound() {
											LoginManager.login(parent.activity.context, new Activity_BindCard_New$2$2$1(this));
										}
									}

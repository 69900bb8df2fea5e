package com.dalneto.zhongkedai.Activitys.NewUI;

import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.SmsCodeDialog;

/**
 * Called once the SMS check unbinds a quick-pay card. The login refresh reloads loginBean before
 * the screen is redrawn.
 */
class Activity_BindCard_New$2$3$1 implements SmsCodeDialog.UnbindCallback {
																
																final Activity_BindCard_New$2$3 parent;
																
																Activity_BindCard_New$2$3$1(Activity_BindCard_New$2$3 parent) {
																	this.parent = parent;
																}

																@Override
																public void onUnbound() {
																	LoginManager.login(parent.parent.activity.context, new Activity_BindCard_New$2$3$1$1(this));
																}
															}

package com.dalneto.zhongkedai.Activitys.NewUI;

import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.utils.SmsCodeDialog;

/**
 * Delete confirmation for quick-pay cards. Only confirming opens the SMS code dialog; cancelling
 * leaves the card bound.
 */
class Activity_BindCard_New$2$3 implements DialogHelper.DialogCallback {
												
												final Activity_BindCard_New$2 parent;
												
												Activity_BindCard_New$2$3(Activity_BindCard_New$2 parent) {
													this.parent = parent;
												}

												@Override
												public void onCancel() {

												}

												@Override
												public void onConfirm() {
													new SmsCodeDialog().show(parent.activity, new Activity_BindCard_New$2$3$1(this));
												}
											}

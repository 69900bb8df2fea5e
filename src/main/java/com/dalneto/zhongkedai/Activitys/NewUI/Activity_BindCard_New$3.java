package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.LoginManager;

/**
 * Redraws the card views after the login refresh started in onResume. The success flag is not
 * checked, so whatever loginBean holds is shown.
 */
class Activity_BindCard_New$3 implements LoginManager.LoginCallback {
		
		final Activity_BindCard_New activity;
		
		Activity_BindCard_New$3(Activity_BindCard_New activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(boolean success, String info) {

				if (FunAplication.loginBean != null) {
					activity.bound = FunAplication.loginBean.isBindingCard();
					activity.bankNameView.setText(FunAplication.loginBean.getBankName());
					// Icon and card number use separate try blocks so one failing does not skip
					// the other.
					try {
						activity.bankImageView.setImageResource(FunAplication.bankIconMap
								.get(FunAplication.loginBean.getQuickPayBank()).intValue());
					} catch (Exception e) {
					}
					try {
						String cardnoStr = FunAplication.loginBean.getBankCard();
						activity.cardNoView.setText(cardnoStr.substring(cardnoStr.length() - 4,
								cardnoStr.length()));
					} catch (Exception e) {
					}
				}

				// Only this refresh sets the quick-pay mark. INVISIBLE keeps its space so the row
				// does not shift.
				activity.quickPayImageView.setVisibility(FunAplication.loginBean.isQuick() ? View.VISIBLE : View.INVISIBLE);

				if (!activity.bound) {
					activity.notSettingLayout.setVisibility(View.VISIBLE);
					activity.settedLayout.setVisibility(View.GONE);
					activity.unbindButton.setVisibility(View.GONE);
				} else {
					activity.unbindButton.setVisibility(View.VISIBLE);
					activity.notSettingLayout.setVisibility(View.GONE);
					activity.settedLayout.setVisibility(View.VISIBLE);
				}
		}
	}

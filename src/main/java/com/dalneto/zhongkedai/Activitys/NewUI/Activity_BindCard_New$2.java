package com.dalneto.zhongkedai.Activitys.NewUI;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.SmsCodeDialog;

import org.json.JSONObject;

/**
 * Unbind button handler. Does nothing when no one is logged in. Any exception, including an empty
 * or unparsable stored login, is printed and no dialog appears.
 */
class Activity_BindCard_New$2 implements View.OnClickListener{
		
		final Activity_BindCard_New activity;
		
		Activity_BindCard_New$2(Activity_BindCard_New activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			try {
				if (FunAplication.loginBean != null) {

					// The balance comes from the encrypted "LOGIN_BEAN" preference, not from
					// FunAplication.loginBean.
					activity.appHelper = new UserInfoPreferences(activity.context);
					String loginStr = activity.appHelper.getEncryptedString("LOGIN_BEAN", "");
					JSONObject jsonObj = new JSONObject(loginStr);
					JLoginBean loginbean = JsonMapper.fromJsonObject(JLoginBean.class, jsonObj);

					// Any nonzero balance, negative included, blocks unbinding and offers
					// investing instead.
					if (loginbean.getRemainBanacle().doubleValue() != 0) {

						String str = NumberFormats.formatMoney(loginbean.getRemainBanacle().toString()) + "元";
						String endstr = "你的账户还有余额" + str + "\n解绑前请将余额投资或提现";
						SpannableStringBuilder ssb = new SpannableStringBuilder(endstr);
						ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#162340"));
						ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#FF7300"));
						ForegroundColorSpan color3 = new ForegroundColorSpan(Color.parseColor("#162340"));
						// Indices assume the 8-character prefix 你的账户还有余额. For example, a
						// 7-character str gets the second color over 8 to 15 and the third from 15
						// to the end.
						ssb.setSpan(color, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.setSpan(color2, 8, 8 + str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						ssb.setSpan(color3, 8 + str.length(), endstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						activity.layoutHelper.showDialog("", ssb, "投资", "返回", null, new Activity_BindCard_New$2$1(this));

					} else {

						// Without quick pay the SMS check starts at once; with it a confirmation
						// dialog comes first.
						if (FunAplication.loginBean.isQuick() == false) {
							new SmsCodeDialog().show(activity, new Activity_BindCard_New$2$2(this));
						} else {

							String endstr = "删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，" + "是否确定删除？";
							SpannableStringBuilder ssb = new SpannableStringBuilder(endstr);
							ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#162340"));
							ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#162340"));
							StyleSpan sp = new StyleSpan(Typeface.BOLD);
							ssb.setSpan(color, 0,
									"删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，".length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							// Bold covers only the closing question 是否确定删除？.
							ssb.setSpan(sp, "删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，".length(),
									"删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，".length()
									+ "是否确定删除？".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

							activity.layoutHelper.showDialog("", ssb, "确定", "取消", null, new Activity_BindCard_New$2$3(this));
						}

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

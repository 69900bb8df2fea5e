package com.dalneto.zhongkedai.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.view.NinePointLineView;

/**
 * What a finished gesture does on the gesture screen, with the preferences and hints the screen
 * reads: "GUE_PWD" keeps the gesture (GUE_PWD), whether one was drawn (IS_SET_FIRST) and whether
 * the last try was wrong (SECOND_ERROR); "DIAN" marks too few dots. Setting asks for the gesture
 * twice; once it is on ("Invisite"), it is checked with FunAplication.maxRetryCount tries; from the
 * security centre (secondErrorFlag) the old gesture is checked, then the new one is asked twice,
 * through FunAplication.gestureStep.
 */
class GesturePasswordListener implements NinePointLineView.OnPwdSaveListener {

	final GestureActivity activity;
	/** the step the security centre's change is at: 1 old gesture, 2 new one, 3 its confirmation */
	private int changeStep = 1;
	private String newGesture;

	GesturePasswordListener(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordComplete(String password) {
		SharedPreferences pwdPre = activity.getSharedPreferences("GUE_PWD", Context.MODE_PRIVATE);
		String saved = pwdPre.getString("GUE_PWD", "");
		if (FunAplication.secondErrorFlag) {
			if (password.length() < 4) {
				FunAplication.gestureStep = 5;
			} else if (changeStep == 1 && !password.equals(saved)) {
				FunAplication.maxRetryCount--;
				FunAplication.gestureStep = 4;
			} else if (changeStep == 3 && password.equals(newGesture)) {
				pwdPre.edit().putString("GUE_PWD", password).commit();
				FunAplication.secondErrorFlag = false;
				FunAplication.gestureStep = 1;
				activity.finish();
				return;
			} else if (changeStep == 3) {
				changeStep = 2;
				FunAplication.gestureStep = 6;
			} else {
				if (changeStep == 1) {
					FunAplication.maxRetryCount = 6;
				}
				newGesture = password;
				FunAplication.gestureStep = ++changeStep;
			}
			activity.updateStepHint();
			return;
		}
		if (password.length() < 4) {
			activity.getSharedPreferences("DIAN", Context.MODE_PRIVATE).edit()
					.putBoolean("SET_DIAN", true).commit();
		} else if (!pwdPre.getBoolean("IS_SET_FIRST", false)) {
			pwdPre.edit().putString("GUE_PWD", password).putBoolean("IS_SET_FIRST", true).commit();
		} else if (password.equals(saved)) {
			pwdPre.edit().putBoolean("SECOND_ERROR", false).commit();
			FunAplication.maxRetryCount = 6;
			new GestureHomeClickListener(activity).onClick(null);
			return;
		} else {
			if (activity.getSharedPreferences("Invisite", Context.MODE_PRIVATE).getBoolean("isvisible", false)) {
				FunAplication.maxRetryCount--;
			}
			pwdPre.edit().putBoolean("SECOND_ERROR", true).commit();
		}
		activity.checkPasswordState();
	}
}

/*
 * Base fragment that builds per-fragment helpers in onCreate (a Handler on the creating thread,
 * the host activity as context, a UserInfoPreferences and a DialogHelper) and offers centered
 * toasts and plain activity launches.
 */
package com.dalneto.zhongkedai.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.dalneto.zhongkedai.app.UserInfoPreferences;

public class BaseFragment extends Fragment {
	
	public Context context;
	public Handler handler;
	public UserInfoPreferences appPreferences;
	public DialogHelper dialogHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		// The host activity is captured once here; showToast, openActivity and the DialogHelper,
		// which casts it to Activity, all depend on it.
		context = getActivity();
		appPreferences = new UserInfoPreferences(context);
		dialogHelper = new DialogHelper(context);
	}
	
	public void showToast(String message){
		Toast toast = Toast.makeText(context, message,
				Toast.LENGTH_SHORT);
		// Moves the toast from its default bottom position to the screen center.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void openActivity(Class cls){
		Intent intent = new Intent();
		intent.setClass(context,cls);
		startActivity(intent);
	}
}

/*
 * Starts a login from stored credentials and turns push alias results into system notifications.
 * Every login overload ends in the four-argument form. That form saves the context and a fresh
 * UserInfoPreferences into static fields that LoginTask and showNotification read later, so a
 * login call must come before either. The optional callback gets the outcome from LoginTask.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalneto.zhongkedai.Activitys.Activity_Message;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.db.MessageDao;

import org.json.JSONObject;

public class LoginManager {

	public static interface LoginCallback{

		void onResult(boolean success,String errorMsg);
		
	}

	/**
	 * Shared with LoginTask and replaced on each login call.
	 */
	static UserInfoPreferences prefs;

	static Context appContext;

	public static void login(Context context) {
		login(context,null,false,false);
	}

	public static void login(Context context, boolean showToast) {
		login(context, null, showToast, false);
	}
	public static void login(Context context, boolean showToast,boolean autoLogin) {
		login(context, null,showToast,autoLogin);
	}
	public static void login(Context context, LoginCallback callback) {
		login(context, callback,false,false);
	}

	public static void login(Context context, LoginCallback callback,boolean showToast,boolean autoLogin) {
			appContext = context;
			prefs = new UserInfoPreferences(context);
			// The value stored under USER_PWD, default "-", is passed to LoginTask as its
			// password; LoginTask reads the account and password again itself for the request.
			String address = prefs.getEncryptedString("USER_PWD", "-");
			new LoginTask(autoLogin,address,showToast,callback).execute();

	}

	/**
	 * Parses msg as JSON into a Message_System, stores it through MessageDao, and posts
	 * notification id 0, which opens Activity_Message with type 1; reusing id 0 replaces any
	 * earlier notification.
	 */
	static void showNotification(String msg) {
		NotificationManager noti = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("msg:"+msg);
		// Any exception in this block, such as msg not being JSON, is caught and ignored, so
		// nothing is saved or shown.
		try {

			Message_System system = JsonMapper.fromJsonObject(
					Message_System.class, new JSONObject(msg));

			if (system != null) {
				
				new MessageDao(appContext).saveMessage(system);
				
				System.out.println("后台");

				Notification n = new Notification();

				n.flags = Notification.FLAG_AUTO_CANCEL;
				n.defaults = Notification.DEFAULT_SOUND;
				n.icon = R.drawable.logo_a;
				n.when = System.currentTimeMillis();

				Intent it = new Intent(appContext, Activity_Message.class);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.putExtra("type", 1);
				// FLAG_CANCEL_CURRENT replaces a matching earlier pending intent, so the newest
				// extras are delivered.
				PendingIntent appIntent = PendingIntent.getActivity(appContext,
						0, it, PendingIntent.FLAG_CANCEL_CURRENT);
				n.setLatestEventInfo(appContext, system.getTypeString(),
						system.getCont(), appIntent);
				noti.notify(0, n);
				
				System.out.println("22222888888888888");
			}

		} catch (Exception e) {
		}
	}

}

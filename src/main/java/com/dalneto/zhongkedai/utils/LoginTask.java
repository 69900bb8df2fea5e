/*
 * Performs the login request off the UI thread and applies the result on it. requestLogin sends
 * the stored account and password through ApiRequests.login. On flag "success", handleResult maps
 * the login object to JLoginBean, publishes it in FunAplication, saves user fields, sets a JPush
 * alias and stores face-lock credentials; otherwise it takes the message text as the error. The
 * callback is called in every case, with success false and an empty message when the result is
 * null or parsing throws.
 */
package com.dalneto.zhongkedai.utils;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalneto.zhongkedai.app.FaceLockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import org.json.JSONObject;

class LoginTask extends BaseAsyncTask<Void, Void, JSONObject> {

	/**
	 * Comes from LoginManager and is saved to FaceLockPrefs after a successful login.
	 */
	private final String password;

	private final boolean autoLogin;

	private final boolean showToast;

	private final LoginManager.LoginCallback callback;

	LoginTask(boolean autoLogin,String password, boolean showToast,LoginManager.LoginCallback callback) {
		this.autoLogin = autoLogin;
		this.password = password;
		this.showToast = showToast;
		this.callback = callback;
	}

	@Override
	protected JSONObject doInBackground(Void... voids) {
		return requestLogin(voids);
	}

	@Override
	protected void onPostExecute(JSONObject u) {
		handleResult(u);
	}

	protected JSONObject requestLogin(Void... voids) {
		LoginManager.prefs = new UserInfoPreferences(LoginManager.appContext);
		if(ApiUrls.autoDismissEnabled){
			// Prints the stored account only when ApiUrls.autoDismissEnabled is set.
			System.out.println(LoginManager.prefs.getEncryptedString("USER_ACC", "-"));
		}
		return ApiRequests.login(LoginManager.prefs.getEncryptedString("USER_ACC", "-"),
				LoginManager.prefs.getEncryptedString("USER_PWD", "-"),autoLogin);
	}

	protected void handleResult(JSONObject result) {
		// The base onPostExecute is called here because the overridden onPostExecute delegates to
		// this method.
		super.onPostExecute(result);
		
		boolean success = false;
		
		String errorMsg = "";
		
		if (result != null) {

			try {
				LoginManager.prefs = new UserInfoPreferences(LoginManager.appContext);
				String hasLogin = result.getString("flag");
				// Any flag other than success is treated as a failure whose reason is in the
				// message object.
				if (hasLogin.equals("success")) {

					JLoginBean bean = JsonMapper.fromJsonObject(JLoginBean.class,
							result.getJSONObject("login"));

					if (bean != null) {
						FunAplication.loginBean = bean;
						if(ApiUrls.autoDismissEnabled)
							System.out.println("bean:"+JsonMapper.toJsonString(bean));
					}
					// The raw login JSON, username and mobile go through putEncryptedString; the
					// id is stored as a plain long.
					LoginManager.prefs.putEncryptedString("LOGIN_BEAN",
							result.getJSONObject("login").toString());
					LoginManager.prefs.putEncryptedString("username", bean.getUsername());
					LoginManager.prefs.putLong("userid", bean.getId());// 用户ID
					LoginManager.prefs.putEncryptedString("USER_phone", bean.getMobile());

					FunAplication.memberId = bean.getId();
					// The alias is "ZKD" followed by the member id, e.g. id 42 gives ZKD42;
					// PushCallback receives the alias result.
					JPushInterface.setAlias(LoginManager.appContext, "ZKD" + bean.getId(),
							new PushCallback(this));
					FaceLockPrefs.setPassword(LoginManager.appContext, password);
					FaceLockPrefs.setUsername(LoginManager.appContext, bean.getUsername());
					if(ApiUrls.autoDismissEnabled)
						System.out.println("debug reg id:"+bean.getId());
					
					// Reached only when every step above completes without throwing.
					success = true;
					
				} else {
					JMessage msg = JsonMapper.fromJsonObject(JMessage.class,
							result.getJSONObject("message"));
					
					errorMsg = msg.getCont();
					
					if(showToast){
						// The toast appears only when the caller asked for it; errorMsg is set
						// either way.
						Toast.makeText(LoginManager.appContext, msg.getCont(), 200).show();
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		if(callback!=null){
			callback.onResult(success,errorMsg);
		}

	}
}

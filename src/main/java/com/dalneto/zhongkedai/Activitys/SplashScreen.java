/*
 * Runs the launch screen and decides where the app goes next. onCreate makes the app folder on
 * external storage and stores the network state in FunAplication.networkConnected. It checks the
 * app signature unless ApiUrls.autoDismissEnabled is set, starts push, loads the saved member id
 * and shows any cached splash image. It then starts the banner download, calls LoginManager.login
 * and posts MSG_OPEN_START for two seconds later. The handler and the paused flag tie this
 * together: decideNextScreen and queryLoginStatus pick StartActivity, a dialog or a plain finish
 * from the stored lock and face-login settings.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenmero.http.LarkHttp;
import com.fenmero.http.param.HttpParams;
import com.talvelor.LockTool;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.app.FaceLockPrefs;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.FaceDetectResponseBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.ui.StartActivity;
import com.dalneto.zhongkedai.utils.ImageCacheLoader;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * starting activity
 */
public class SplashScreen extends BaseActivity_My {

	/**
	 * Opens StartActivity unless paused, then finishes. It is posted with a 2000 ms delay from
	 * onCreate and sent at once from some queryLoginStatus results.
	 */
	private static final int MSG_OPEN_START = 0;
	private static final int MSG_CHECK_LOGIN=19;		//校验用户是否登录
	ImageView splashImage;
	/**
	 * Set to true in onPause, onDestroy and exitActivity, and nothing here sets it back to false.
	 * Once the activity has paused, a later MSG_OPEN_START only finishes it.
	 */
	boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		setupTitleBar();

		// if there's no dir, create it
		File sdDir = new File(
				Environment.getExternalStorageDirectory() + "/" + AppConfig.APP_DIR + "/");
		if (!sdDir.exists() || !sdDir.isDirectory()) {
			sdDir.mkdir();
		}

		splashImage = (ImageView) findViewById(R.id.imageView);

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The device counts as offline only when both mobile and Wi-Fi are down. If either
			// getNetworkInfo call returns null, the exception is swallowed and the shared flag
			// keeps its earlier value.
			if (!activeNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
				Toast.makeText(context, "您的网络已经断开", Toast.LENGTH_LONG).show();
				FunAplication.networkConnected= false;
			}else{
				FunAplication.networkConnected= true;
			}
		} catch (Exception e) {
		}


		// The same flag also turns on the console message in saveSplashUri.
		final boolean isMalo=ApiUrls.autoDismissEnabled;
		if(!isMalo){
			try {
				LockTool.ScannerSign(context);//校验签名，文件是否被篡改
			}catch (Exception e) {
				layoutHelper.showDialog("警告", (CharSequence) "自检程序发现程序遭到篡改，程序无法正常运行，请到正规渠道下载app", "确定", "取消",
						(View) null, new DialogHelper.DialogCallback() {
							@Override
							public void onConfirm() {
								finish();
							}

							@Override
							public void onCancel() {
								finish();
							}
						});
				// Returning here skips push setup, the handler and the delayed open, so the dialog
				// buttons are the only way out.
				return;
			}
		}
		initPush();

		// A member id of 0 means no stored user, and decideNextScreen sends that case straight to
		// StartActivity.
		FunAplication.memberId=appHelper.getLong(
				"userid", 0L);

		// This must be assigned before the delayed send below and before any queryLoginStatus
		// callback uses it.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_OPEN_START:
					if (!paused) {
						Intent i = new Intent();
						i.setClass(context, StartActivity.class);
						startActivity(i);
					}
					// Runs even when paused, so the splash screen never outlives the delayed
					// message.
					finish();

					break;
				case MSG_CHECK_LOGIN:
					decideNextScreen();
					break;
				default:
					break;
				}
			}
		};
		String splashUri=appHelper.getEncryptedString("SPLASH_SCREEN_URI", null);
		// The literal text "null" is treated the same as no stored value.
		if(splashUri!=null&&!splashUri.equals("null")) {
			try {
				ImageCacheLoader loader = new ImageCacheLoader();
				Bitmap bitmap = loader.loadBitmap(splashUri, 1);
				if(bitmap!=null)
				splashImage.setImageBitmap(bitmap);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Returns the image URL only when its bitmap actually loaded. The saved splash URI
		// therefore names an image known to load.
		new BaseAsyncTask(){
			@Override
			protected Object doInBackground(Object... arg0) {
				return fetchSplashUrl((Void[])arg0);
			}

			@Override
			protected void onPostExecute(Object result) {
				saveSplashUri((String)result);
			}

			protected String fetchSplashUrl(Void... params) {
				ImageCacheLoader loader = new ImageCacheLoader();
				String url = "http://tb.himg.baidu.com/sys/portrait/item/00000000";
				Bitmap bitmap = loader.loadBitmap(url, 1);
				return bitmap==null?null:url;
			}

			protected void saveSplashUri(String result) {
				// Calls BaseAsyncTask's own onPostExecute rather than the override above, which
				// would call back into this method.
				super.onPostExecute(result);
				if(result!=null) {
					if(ApiUrls.autoDismissEnabled) {
						System.out.println("图片下载完成，下次将使用新的图片");
					}
					appHelper.putEncryptedString("SPLASH_SCREEN_URI",result);
				}
			}
		};

		new GetBannerTask().executeTask(new Void[]{});
		
		LoginManager.login(SplashScreen.this, false);
		
		handler.sendEmptyMessageDelayed(MSG_OPEN_START, 2000);


	}

	final void decideNextScreen() {

		// The checks run in order. With member id 42, a lock password "1234" and the lock switched
		// on, the second branch opens StartActivity before any face-login check.
		boolean isOpen=FaceLockPrefs.isFaceOpen(context);
		String userName = FaceLockPrefs.getUsername(context);
		String pwd= FaceLockPrefs.getPassword(context);
		if(FunAplication.memberId==0){
			openActivity(StartActivity.class);
			finish();
		}else if(!TextUtils.isEmpty(LockPrefs.getPassword(context))&&LockPrefs.isLockOpen(context)){
			openActivity(StartActivity.class);
			finish();
		}else if(isOpen && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)){
			if(FunAplication.networkConnected){
				// With face login on and the network up, this only finishes and opens nothing.
				finish();
				return ;
			}else {
				// The gesture fallback is offered only for a stored lock password of four or more
				// characters. "1234" qualifies; "123" gets the plain retry dialog.
				if (!TextUtils.isEmpty(LockPrefs.getPassword(context)) && LockPrefs.getPassword(context).length()>3) {
					layoutHelper.showDialog("", "网络未连接，是否切换到手势密码登录", "是", "取消", null, new DialogHelper.DialogCallback() {
						@Override
						public void onConfirm() {
							LockPrefs.setLockOpen(context, true);
							openActivity(StartActivity.class);
							finish();
						}

						@Override
						public void onCancel() {
							finish();
						}
					});
				}else{
					layoutHelper.showDialog("", "网络未连接，请连接网络后再试", "确定", "", null, new DialogHelper.DialogCallback() {
						@Override
						public void onConfirm() {
							finish();
						}
						@Override
						public void onCancel() {

						}
					});
				}
			}
		}else if(!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(pwd)){
			// Reached when face login is off or one credential is missing but at least one is
			// stored.
			queryLoginStatus();
		}else{
			openActivity(StartActivity.class);
			finish();
		}
	}

	private void queryLoginStatus() {

		// When the check preference is off, the server is not asked and the user goes to
		// StartActivity.
		if (FaceLockPrefs.isCheck(context)) {
			String url = ApiUrls.getSetQueryFaceOnOffUrl();
			Log.e("yhb","query login status->" + url);

			HttpParams params = new HttpParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("action", "query");
			map.put("pwd", LockTool.getLockReslt(FaceLockPrefs.getPassword(context)));
			map.put("username", FaceLockPrefs.getUsername(context));
			map.put("onOff", "9");

			// This list repeats the four map pairs so GetChkValue can compute chkval from them.
			// The checksum covers action, pwd, username and onOff, but not itself.
			List<NameValuePair> list = new ArrayList<NameValuePair>();

			list.add(new BasicNameValuePair("action", "query"));
			list.add(new BasicNameValuePair("pwd", LockTool.getLockReslt(FaceLockPrefs.getPassword(context))));
			list.add(new BasicNameValuePair("username", FaceLockPrefs.getUsername(context)));
			list.add(new BasicNameValuePair("onOff", "9"));

			String chkVal = LockTool.GetChkValue(list);
			map.put("chkval", chkVal);

			params.setParams(map);

			for (Map.Entry<String, String> entry : map.entrySet()) {
				// the password value is not written to the log
				Log.e("yhb","key= " + entry.getKey() + " ; value= "
						+ ("pwd".equals(entry.getKey()) ? "***" : entry.getValue()));
			}
			LarkHttp.build(getApplicationContext())
					.setHttpParams(params).mappingTo(FaceDetectResponseBean.class)
					.setBeforeReponseCallback(new LarkHttp.BeforeReponseCallback() {
						@Override
						public boolean beforeReponse(String result) {
							Log.e("yhb","raw string->" + result);
							return true;
						}

						@Override
						public void onError(String errId, Throwable e) {
						}
					})
					.setRequestCallback(new LarkHttp.RequestCallback() {
						@Override
						public void onStart() {
						}

						@Override
						public void onError(String errId, Throwable e) {
							// A failed request falls back to the start screen.
							openActivity(StartActivity.class);
							finish();
							Log.e("yhb",errId);
						}

						@Override
						public void onSuccess(Object obj) {
							FaceDetectResponseBean faceDetectResponseBean = (FaceDetectResponseBean) obj;
							if (faceDetectResponseBean != null
									&& "success".equals(faceDetectResponseBean.message.type)) {

								// Only the reply type "success" with cont "on" marks the user as
								// logged in and offers face login. Any other cont, or any other
								// type, goes through MSG_OPEN_START.
								if("on".equals(faceDetectResponseBean.message.cont)){
									FaceLockPrefs.setLogined(context,true);
									layoutHelper.showDialog("", "检测到该账号开启过人脸识别，是否使用人脸识别", "立即使用", "不使用", null, new DialogHelper.DialogCallback() {
										@Override
										public void onConfirm() {
											FaceLockPrefs.setFaceOpen(context,true);
											// Accepting turns face login on and finishes without
											// opening StartActivity here.
											finish();
										}

										@Override
										public void onCancel() {
											FaceLockPrefs.setCheck(context,false);
											openActivity(StartActivity.class);
											finish();
										}
									});
								}else{
									handler.sendEmptyMessage(MSG_OPEN_START);
								}
								// Stores cont under face_setting_login whether it is "on" or not,
								// using a fresh preferences object.
								appHelper = new UserInfoPreferences(context);
								appHelper.putEncryptedString("face_setting_login",faceDetectResponseBean.message.cont);
							}else{
								handler.sendEmptyMessage(MSG_OPEN_START);
							}
						}
					}).post(url);
		}else{
			openActivity(StartActivity.class);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the pending MSG_OPEN_START from launching StartActivity after the user has left.
		paused = true;
		try {
			cn.jpush.android.api.JPushInterface.onPause(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Push calls are wrapped so a push failure cannot stop the screen from resuming.
			cn.jpush.android.api.JPushInterface.onResume(this);
			cn.jpush.android.api.JPushInterface.resumePush(context);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		paused = true;
	}

	@Override
	public void exitActivity() {
		super.exitActivity();
		paused = true;
	}

	private void initPush() {
		try {
			cn.jpush.android.api.JPushInterface.init(getApplicationContext());
		} catch (Exception e) {
		}
	}

	/**
	 * Downloads the ad list in the background through ApiRequests.getAd and saves it on the main
	 * thread.
	 */
	public class GetBannerTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... arg0) {
			return fetchBanners((Void[])arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			saveBanners((JSONObject)result);
		}

		protected JSONObject fetchBanners(Void... params) {
			return ApiRequests.getAd();
		}

		protected void saveBanners(JSONObject jo) {
			// Calls the base onPostExecute directly, as in saveSplashUri, to avoid recursion.
			super.onPostExecute(jo);
			if(jo!=null) {
				try {
					// Only a reply with flag "success" is stored, as the adBeans array text under
					// AD_BEAN. A missing key throws, is caught below and leaves the earlier
					// AD_BEAN unchanged.
					if ("success".equals(jo.getString("flag"))) {
						JSONArray bannerArray = jo.getJSONArray("adBeans");
						appHelper = new UserInfoPreferences(SplashScreen.this);
						appHelper.putEncryptedString("AD_BEAN", bannerArray.toString());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}

package com.dalneto.zhongkedai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Reg;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.rest.ApiRequest;
import com.dalneto.zhongkedai.rest.RequestMethod;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.LoginTaskAccess;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.talvelor.Des3;
import com.talvelor.LockTool;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The base of the tests: the backend stand-in runs on a free local port and the app points at it,
 * as the start does; it also answers the oldest screens' fixed hosts, which the test JVM's hosts file
 * points here. The setting "backend" (a system property) names another address instead.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;

	@Before
	public void pointAtBackend() throws Exception {
		String backend = System.getProperty("backend");
		if (backend == null && server == null) {
			server = StubServer.start();
			server.listenAsFixedHost("www.loan-service.example");
		}
		ServerUrl.siteHost = backend != null ? backend : server.url();
		ApiUrls.HOST = ServerUrl.siteHost.replaceFirst("^https?://", "");
	}

	@AfterClass
	public static void stopBackend() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the main looper until the condition holds: the app's requests run on background threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** What the popup last shown says (its visible texts but the buttons', one a line), or null. */
	protected static String popupText() {
		return popupText(false);
	}

	/** The visible texts of the popup last shown, whatever its layout, one a line (an empty input shows its hint), or null. */
	protected static String popupText(boolean buttons) {
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return null;
		}
		StringBuilder texts = new StringBuilder();
		appendTexts(popup.getContentView(), buttons, texts);
		return texts.toString();
	}

	private static void appendTexts(View view, boolean buttons, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && (buttons || !(view instanceof Button))) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				texts.append(texts.length() > 0 ? "\n" : "").append(shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				appendTexts(((ViewGroup) view).getChildAt(i), buttons, texts);
			}
		}
	}

	protected static void clickPopupButton(int id) {
		View button = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
		button.performClick();
	}

	/**
	 * Registers a new member through Activity_Reg as a user does, with the code the stand-in's sms
	 * gateway sent. The app then holds the login that registration returns: logged-in jobs start
	 * here, since the login screen's password check (zklock) stays in force.
	 */
	protected static Activity_Reg register(String username, final String mobile, String pwd) throws Exception {
		ShadowToast.reset();
		Activity_Reg reg = Robolectric.buildActivity(Activity_Reg.class).setup().get();
		((EditText) reg.findViewById(R.id.et_username)).setText(username);
		((EditText) reg.findViewById(R.id.et_phone)).setText(mobile);
		((EditText) reg.findViewById(R.id.et_pwd)).setText(pwd);
		reg.findViewById(R.id.btn_getcode).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		((EditText) reg.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
		((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
		reg.findViewById(R.id.btn_reg).performClick();
		waitFor(() -> FunAplication.loginBean != null && mobile.equals(FunAplication.loginBean.getMobile()));
		return reg;
	}

	/**
	 * The login the app makes once its zklock check passes (LoginManager.login, with the account and
	 * password that registration stored), begun behind that check, which refuses and stays in force:
	 * the test sends the password as LockTool.getLockReslt would then (without its ScannerSign) and
	 * hands the stand-in's answer to the app's own login handling, which sets the app's state.
	 */
	protected static void loginBehindTheCheck() throws Exception {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		UserInfoPreferences prefs = new UserInfoPreferences(app);
		String pwd = prefs.getEncryptedString("USER_PWD", "-");
		ApiRequest login = new ApiRequest(ServerUrl.create("/v3/app/login/login"), RequestMethod.POST);
		login.addParam("username", prefs.getEncryptedString("USER_ACC", "-"));
		login.addParam("pwd", Des3.encode(LockTool.getAllLockString(pwd)));
		login.addParam("isLogin", "false");
		LoginTaskAccess.handleResult(app, pwd, login.getJson(), (success, error) -> assertTrue(error, success));
	}
}

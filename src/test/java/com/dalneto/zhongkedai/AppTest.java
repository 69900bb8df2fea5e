package com.dalneto.zhongkedai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The base of the tests: the backend stand-in runs on a free local port and the app points at it,
 * as the start does. The setting "backend" (a system property) names another address instead.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;

	@Before
	public void pointAtBackend() throws Exception {
		String backend = System.getProperty("backend");
		if (backend == null && server == null) {
			server = StubServer.start();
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

	/** The text of the app's popup dialog (utils.DefaultDialog) last shown, or null. */
	protected static String popupText() {
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return null;
		}
		return ((TextView) popup.getContentView().findViewById(R.id.tx_msg)).getText().toString();
	}

	protected static void clickPopupButton(int id) {
		View button = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
		button.performClick();
	}
}

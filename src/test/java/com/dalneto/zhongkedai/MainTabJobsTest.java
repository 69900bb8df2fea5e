/*
 * Robolectric tests of the main tab screen: each bottom radio button switches its tab, except the
 * account one, which sends a logged-out user to login. The radio bar reached from the guide's last
 * page must show every tab name. The product home tab must show the amount and member figures from
 * the server's JSON, and the ad banner must keep three distinct pages as it turns. Each test
 * builds Activity_MainTab and reaches tab activities through its LocalActivityManager by the tags
 * in Constant.bottomTabNames. The server and waitFor come from the AppTest base class.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney_Home;
import com.dalneto.zhongkedai.Activitys.SplashScreen;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.ui.StartActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its four tabs, and the product home tab's figures from the backend. */
public class MainTabJobsTest extends AppTest {

	@Test
	public void fourTabsEachOpenTheirScreen() {
		// setup() takes the activity through create, start and resume, so the TabHost and its
		// child activities exist before the checks.
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		// Radio ids are listed in tab order, so index i pairs each button with bottomTabNames[i]
		// and tabActivities[i].
		int[] radios = { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3 };
		for (int i = 0; i < 4; i++) {
			((RadioButton) main.findViewById(radios[i])).setChecked(true);
			// Index 2 is the account tab; no user is logged in here, so no tab tag or child
			// activity is checked for it.
			if (i == 2) {
				// not logged in: the account tab sends the user to log in
				Intent next = shadowOf((Activity) main).getNextStartedActivity();
				assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
				continue;
			}
			// For every other tab, checking the radio must make its name the current tag and host
			// the activity class listed at the same index.
			assertEquals(Constant.bottomTabNames[i], tabs.getCurrentTabTag());
			Activity shown = main.getLocalActivityManager().getCurrentActivity();
			assertEquals(Constant.tabActivities[i], shown.getClass());
		}
	}

	@Test
	public void tabBarEnteredFromTheGuideReadsItsNamesOnce() {
		// The guide screen is built to take the path a user takes on first launch.
		StartActivity guide = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewGroup flipper = (ViewGroup) guide.findViewById(R.id.flipper);
		// The flipper's last child is the guide's final page; clicking it starts the main screen.
		flipper.getChildAt(flipper.getChildCount() - 1).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		// The intent the guide started is passed on, so the main screen is built exactly as the
		// guide launches it.
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class, next).setup().get();
		// the radio group switches the tabs, so the tab widget is no second bar
		assertEquals(View.GONE, main.getTabHost().getTabWidget().getVisibility());
		RadioGroup bar = (RadioGroup) main.findViewById(R.id.tabgroup);
		// The bar must have one radio per tab name, each shown and labelled in the same order.
		assertEquals(Constant.bottomTabNames.length, bar.getChildCount());
		for (int i = 0; i < bar.getChildCount(); i++) {
			assertTrue(bar.getChildAt(i).isShown());
			assertEquals(Constant.bottomTabNames[i], ((RadioButton) bar.getChildAt(i)).getText().toString());
		}
	}

	@Test
	public void productHomeShowsTheAmountAndMembersFromTheBackend() throws Exception {
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		// The home tab is looked up by its tag, bottomTabNames[0], and cast so its text views can
		// be read.
		final Activity_ManageMoney_Home home = (Activity_ManageMoney_Home) main.getLocalActivityManager()
				.getActivity(Constant.bottomTabNames[0]);
		// The same endpoint the screen calls is read directly, so the expected figures come from
		// what the server actually reports.
		InputStream in = new URL(server.url() + "/v3/app/fiProduct/investAmountAndMembers").openStream();
		JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
		// The cast applies to the double before the divisions, so this is long arithmetic: it
		// drops the last four digits, then keeps the next four. For example, 123456789012 becomes
		// 12345678, then 5678. That is the part shown in units of ten thousand below the
		// hundred-million unit.
		final String amount = (long) data.getDouble("chengJiaoAmount") / 10000 % 10000 + "";
		// Only the last four digits of the member count are compared, e.g. 123456 gives "3456".
		final String members = data.getInt("countMember") % 10000 + "";
		// Zero figures are rejected so the wait below cannot be met by a screen that shows zero
		// before loading.
		assertTrue(!"0".equals(amount) && !"0".equals(members));
		// The figures load asynchronously, so the test waits until both views match rather than
		// reading them once.
		waitFor(() -> amount.equals(text(home, R.id.tx_amont2)) && members.equals(text(home, R.id.tx_member2)));
		assertEquals("亿", text(home, R.id.tx_amont1_unit));
		assertEquals("万元", text(home, R.id.tx_amont2_unit));
	}

	@Test
	public void bannerOfTheTwoAdsKeepsItsPagesAsItTurns() throws Exception {
		// the splash keeps the backend's ads once its signature check passes
		Robolectric.buildActivity(SplashScreen.class).get().new GetBannerTask().executeTask();
		// Waits until the splash task has stored a non-empty encrypted AD_BEAN in the preferences,
		// so the home tab has ads to page through.
		waitFor(() -> !"".equals(new UserInfoPreferences(RuntimeEnvironment.getApplication()).getEncryptedString("AD_BEAN", "")));
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		Activity home = main.getLocalActivityManager().getActivity(Constant.bottomTabNames[0]);
		ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
		// two turns on and one back, as the pager turns them: the page shown and the two beside it
		// each hold an image of their own
		for (int step : new int[] { 1, 1, -1 }) {
			// smoothScroll is false and the looper is idled, so the page change and the pager's
			// layout are done before its children are counted.
			banner.setCurrentItem(banner.getCurrentItem() + step, false);
			shadowOf(Looper.getMainLooper()).idle();
			java.util.Set<View> pages = new java.util.HashSet<View>();
			for (int i = 0; i < banner.getChildCount(); i++) {
				// Each child must still be attached to the pager, so no page is one already
				// removed.
				assertEquals(banner, banner.getChildAt(i).getParent());
				pages.add(banner.getChildAt(i));
			}
			assertEquals(3, pages.size());
		}
	}

	/**
	 * Reads a TextView's current text by id; a missing id or a non-text view fails with an
	 * exception.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

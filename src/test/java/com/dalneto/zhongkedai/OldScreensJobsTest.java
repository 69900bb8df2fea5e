package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Pro;
import com.dalneto.zhongkedai.Activitys.Activity_Pro_Info;
import com.dalneto.zhongkedai.Activitys.Activity_Pro_Info_First;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.Activitys.MainTabActivity;
import com.dalneto.zhongkedai.fragment.BorrowRecordFragment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older screens that MainTabActivity holds (issue 8), each job through the app against the stand-in. */
public class OldScreensJobsTest extends AppTest {

	@Test
	public void mainTabActivityShowsItsFourTabs() throws Exception {
		register("oldtab", "13900000801", "pass1234");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		int[] radios = { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3 };
		for (int i = 0; i < 4; i++) {
			((RadioButton) main.findViewById(radios[i])).setChecked(true);
			assertEquals(Constant.tabTags[i], tabs.getCurrentTabTag());
			assertEquals(Constant.tabClasses[i], main.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}

	@Test
	public void projectListOpensTheDetailAndItsInvestmentRecords() throws Exception {
		final Activity_Pro pro = Robolectric.buildActivity(Activity_Pro.class).setup().get();
		final ListView list = (ListView) pro.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		int pos = list.getHeaderViewsCount();
		list.performItemClick(null, pos, list.getAdapter().getItemId(pos));
		Intent next = shadowOf(pro).getNextStartedActivity();
		assertEquals(Activity_Pro_Info_First.class.getName(), next.getComponent().getClassName());

		// the seeded member zhangsan invested 30000 of 500000 in the first product
		final Activity_Pro_Info_First first = Robolectric.buildActivity(Activity_Pro_Info_First.class, next).setup().get();
		waitFor(() -> "1".equals(text(first, R.id.tx_renshu)));
		assertEquals("6%", text(first, R.id.tx_per));
		first.findViewById(R.id.tx_readdetail).performClick();
		next = shadowOf(first).getNextStartedActivity();
		assertEquals(Activity_Pro_Info.class.getName(), next.getComponent().getClassName());

		Activity_Pro_Info info = Robolectric.buildActivity(Activity_Pro_Info.class, next).setup().get();
		((RadioButton) info.findViewById(R.id.radio2)).setChecked(true);
		final BorrowRecordFragment records = fragment(info, BorrowRecordFragment.class);
		waitFor(() -> records.getView() != null && ((ListView) records.getView().findViewById(R.id.listview)).getAdapter() != null
				&& ((ListView) records.getView().findViewById(R.id.listview)).getAdapter().getCount() > 2);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * The escrow provider's page: WebView loads nothing in Robolectric, so the test loads the page the
	 * app opened, with the form the user fills in, and hands what it renders to the app's page bridge.
	 */
	static void confirmPage(Activity_Tuoguan page, String form) throws Exception {
		String url = page.getIntent().getStringExtra("url");
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		InputStream in = c.getInputStream();
		page.new MHandler().show(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
	}
}

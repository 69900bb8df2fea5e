/*
 * Drives helper classes of the app on Robolectric screens. Each test builds a bare activity, or
 * hosts a fragment in a FragmentActivity, then triggers the helper the way a user would. It then
 * checks what the helper shows, starts or calls back. Popups are read from the application
 * shadow's latest popup window and dialogs from the dialog shadows, so each lookup must follow the
 * click that opened it. The update check and the announcements talk to the server inherited from
 * AppTest and are awaited with waitFor. The message tab reads rows inserted into the local
 * MessageDao before it is shown.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.beans.Citys;
import com.dalneto.zhongkedai.beans.OrderIn;
import com.dalneto.zhongkedai.beans.PrivateOrderBean;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.fragment.AnnouncementFragment;
import com.dalneto.zhongkedai.fragment.MessageTabFragment;
import com.dalneto.zhongkedai.utils.CityPickerAlt;
import com.dalneto.zhongkedai.utils.Dialog_XuTou;
import com.dalneto.zhongkedai.utils.JoinDialog;
import com.dalneto.zhongkedai.utils.ReplyDialog;
import com.dalneto.zhongkedai.utils.UpdateChecker;
import com.dalneto.zhongkedai.view.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

/** The app's unused helpers: the GET update check, the reply and join popups, the two-column city picker, the re-invest popup and two message fragments. */
public class LibJobsTest extends AppTest {

	@Test
	public void updateCheckOffersTheNewVersionAndDownloadsItOncePerMinute() throws Exception {
		// checkUpdate does its request away from the main thread, so the offer dialog is awaited
		// rather than read at once.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		UpdateChecker.checkUpdate(screen, true);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so the service start is recorded
		// before getNextStartedService reads it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(screen).getNextStartedService();
		assertEquals("com.dalneto.zhongkedai.servers.DownloadService", download.getAction());
		assertEquals(server.url() + "/download/app.apk", download.getStringExtra("uri"));
		// A second offer accepted straight after the first download falls inside the 60-second
		// window. The helper answers with a toast and starts nothing, so the next started service
		// is null once the first was consumed above.
		UpdateChecker.showUpdateDialog(screen, download.getStringExtra("uri"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("距离上次更新间隔不足60秒", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedService());
	}

	@Test
	public void replyPopupConfirmsOnceAndCloses() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-slot array lets the anonymous callback count its calls; one click on btn_sure must
		// give exactly one.
		final int[] confirmed = { 0 };
		ReplyDialog.show(screen, new ReplyDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				confirmed[0]++;
			}
		});
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_sure).performClick();
		assertEquals(1, confirmed[0]);
		assertFalse(popup.isShowing());
	}

	@Test
	public void joinPopupClosesWithItsCloseButton() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		View root = screen.findViewById(android.R.id.content);
		new JoinDialog(screen).show(root, root);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.img_close).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void cityPickerReportsTheChosenProvinceAndCity() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// Gson reads this lenient JSON (single quotes, bare keys) into two provinces, the first
		// holding two cities.
		List<Citys> provinces = Arrays.asList(new Gson().fromJson("[{id:'11',name:'北京市',children:[{id:'1101',name:'东城区'},"
				+ "{id:'1102',name:'西城区'}]},{id:'31',name:'上海市',children:[{id:'3101',name:'黄浦区'}]}]", Citys[].class));
		final List<String> chosen = new ArrayList<String>();
		new CityPickerAlt(screen).setOnAddressSelectedListener(new CityPickerAlt.AltOnAddressSelectedListener() {
			@Override
			public void onAddressSelected(String provinceName, String cityName, String provinceCode, String cityCode) {
				chosen.addAll(Arrays.asList(provinceName, cityName, provinceCode, cityCode));
			}
		}).showPicker(provinces);
		// Confirming without moving either column reports the first province and its first city,
		// with their ids as the codes: 11 and 1101.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals(Arrays.asList("北京市", "东城区", "11", "1101"), chosen);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void announcementsResendPendingReadMarksOnResume() throws Exception {
		long known;
		// The store is shared with the server's thread, so it is read and checked under its lock.
		synchronized (server.store) {
			known = server.store.notices.get(0).id;
		}
		final UserInfoPreferences prefs = new UserInfoPreferences(RuntimeEnvironment.getApplication());
		// The preference holds pending ids joined by a full-width question mark. Once the fragment
		// has shown, the known id is gone and the server has marked that notice read, while
		// 99999999 is left.
		prefs.putString("SYSMSG_UN_SAME", known + "？99999999");
		AnnouncementFragment notices = new AnnouncementFragment();
		show(notices);
		waitFor(() -> "99999999".equals(prefs.getString("SYSMSG_UN_SAME", "")));
		synchronized (server.store) {
			assertTrue(server.store.notices.get(0).read);
		}
		// its footer's load redraws the list and is ready for the next
		ListView list = (ListView) notices.getView().findViewById(R.id.listview);
		// The footer is the adapter's last item, so it is fetched at getCount() - 1.
		TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		final int[] redrawn = {0};
		// Counting onChanged calls shows that the footer's click redraws the list exactly once.
		list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
			@Override
			public void onChanged() {
				redrawn[0]++;
			}
		});
		assertTrue(footer.performClick());
		assertEquals(1, redrawn[0]);
		assertEquals("查看更多", footer.getText().toString());
		assertTrue(footer.isEnabled());
	}

	@Test
	public void messageTabPagesTheLocalMessagesFifteenAtATime() {
		MessageDao messages = new MessageDao(RuntimeEnvironment.getApplication());
		for (int i = 1; i <= 16; i++) {
			messages.insertSimpleMessage("消息" + i, "内容" + i, MessageDao.messageType);
		}
		MessageTabFragment tab = new MessageTabFragment();
		show(tab);
		ListView list = (ListView) tab.getView().findViewById(R.id.listview);
		// XListView adds a header and footer, so its adapter is a HeaderViewListAdapter whose
		// wrapped adapter counts message rows only. Of the 16 inserted, 15 show on the first page
		// and 16 after one load more.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(15, rows.getCount());
		((XListView) list).startLoadMore();
		assertEquals(16, rows.getCount());
	}

	@Test
	public void reinvestPopupPreselectsTheHeldTermAndConfirmsTheChosenOne() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		List<PrivateOrderBean> orders = new ArrayList<PrivateOrderBean>();
		for (long month : new long[] { 1, 3, 6, 12 }) {
			PrivateOrderBean term = new PrivateOrderBean();
			term.month = month;
			// The rate is month / 100: the 6-month term gets 0.06, which the popup shows as 6.00%.
			term.displayRate = new BigDecimal(month).divide(new BigDecimal("100"));
			orders.add(term);
		}
		OrderIn held = new OrderIn();
		held.specInTime = "2016-11-20 10:00:00";
		held.specOutTime = "2017-05-02 10:00:00";
		final List<PrivateOrderBean> chosen = new ArrayList<PrivateOrderBean>();
		new Dialog_XuTou(screen, orders, held).setListener(new Dialog_XuTou.Callback() {
			@Override
			public void onConfirm(PrivateOrderBean checkItem) {
				chosen.add(checkItem);
			}

			@Override
			public void onExit() {
			}

			@Override
			public void onClose() {
			}
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// For the held span the popup preselects the 6-month term, so the first confirm reports
		// orders.get(2). Tapping ly_proid3 then switches to the 12-month term, orders.get(3),
		// which the second confirm reports.
		assertEquals("预期收益率6.00%", ((TextView) popup.findViewById(R.id.tx_proid2_lilv)).getText().toString());
		popup.findViewById(R.id.tx_xutou).performClick();
		popup.findViewById(R.id.ly_proid3).performClick();
		popup.findViewById(R.id.tx_xutou).performClick();
		assertEquals(Arrays.asList(orders.get(2), orders.get(3)), chosen);
	}

	private static void show(Fragment fragment) {
		// commitNow attaches the fragment synchronously, so its view exists as soon as show
		// returns.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
	}
}

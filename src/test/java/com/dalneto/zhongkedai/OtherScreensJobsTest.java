/*
 * Drives newer screens directly through Robolectric and checks what each one lists, shows, toasts
 * or starts next. Some tests register a member first or seed the shared server store, then poll
 * with waitFor until the screen's asynchronous loads land. The helpers at the end share one
 * approach to reading a screen. They unwrap a ListView's header adapter so that counts cover data
 * rows only, and they fill EditTexts in order before tapping btn_next and reading back the newest
 * toast.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Comment_US;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Earnings_Details;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Invite_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Invite_New_Detail;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_LiCaiJiHua_JieShao;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Pay_PWD_Follow;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Pay_PWD_Reset;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_WhatThis;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.rest.ServerUrl;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;
import stubserver.Product;

/** The newer screens that nothing in the app starts. */
public class OtherScreensJobsTest extends AppTest {

	@Test
	public void complaintScreenOpensTheComplaintWall() throws Exception {
		// The user name and the 11-digit phone number come from System.nanoTime, so repeated runs
		// against the same store are unlikely to reuse an account. For example, the phone number
		// is "1370" followed by the nano value modulo 10^7, zero-padded to seven digits.
		register("cmt" + System.nanoTime() % 100000, "1370" + String.format("%07d", System.nanoTime() % 10000000), "abc12345");
		Activity_Comment_US screen = Robolectric.buildActivity(Activity_Comment_US.class).setup().get();
		// Eight rows are expected once the activity is set up.
		assertEquals(8, rows(screen, R.id.listView).getCount());
		screen.findViewById(R.id.right_normol_button).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Activity_Tuoguan.class.getName(), next.getComponent().getClassName());
		// The URL carries the member id that registration left in FunAplication.memberId, so this
		// check depends on the register call above.
		assertEquals(ServerUrl.siteHost + "/knowledge/tucaowall?memberId=" + FunAplication.memberId, next.getStringExtra("url"));
		screen.findViewById(R.id.left_button).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void earningsListShowsItsRows() {
		Activity_Earnings_Details earnings = Robolectric.buildActivity(Activity_Earnings_Details.class).setup().get();
		ListAdapter rows = rows(earnings, R.id.listview);
		assertEquals(10, rows.getCount());
		// Position 9 is the last of the ten rows, and its tx_pp field reads "10".
		assertEquals("10", rowText(earnings, rows, 9));
	}

	@Test
	public void introPagesSizeTheirImageToTheScreenWidth() {
		Activity plan = Robolectric.buildActivity(Activity_LiCaiJiHua_JieShao.class).setup().get();
		int width = plan.getResources().getDisplayMetrics().widthPixels;
		// The height is the screen width scaled by the image's 1902/1080 ratio using integer
		// division. For example, a width of 1080 gives 1902, and a width of 480 gives 912960/1080,
		// which truncates to 845.
		assertEquals(width * 1902 / 1080, plan.findViewById(R.id.img_jieshao).getLayoutParams().height);
		Activity txb = Robolectric.buildActivity(Activity_WhatThis.class).setup().get();
		assertEquals(width * 2071 / 1080, txb.findViewById(R.id.img_jieshao).getLayoutParams().height);
		txb.findViewById(R.id.left_button).performClick();
		assertTrue(txb.isFinishing());
	}

	@Test
	public void payPasswordFormChecksTheCodeAndTheTwoEntries() {
		Activity_Pay_PWD_Follow form = Robolectric.buildActivity(Activity_Pay_PWD_Follow.class).setup().get();
		// Only the code field is filled, and it is left empty, so the first check to fail is the
		// code check.
		assertEquals("请输入验证码", next(form, R.id.et_code, ""));
		// With a code present, the three-letter password fails the 8-20 length rule before the two
		// entries are compared.
		assertEquals("新密码必须是8-20", next(form, R.id.et_code, "123456", R.id.et_pwd_new, "abc", R.id.et_pwd_new_re, "abc"));
		// The code "123456" is still in its field from the previous call because the EditTexts
		// keep their text, so this call reaches the check that the two entries match.
		assertEquals("两次输入的密码不一致", next(form, R.id.et_pwd_new, "abcd1234", R.id.et_pwd_new_re, "abcd12345"));
	}

	@Test
	public void payPasswordResetAsksForTheOldPasswordFirst() {
		Activity_Pay_PWD_Reset form = Robolectric.buildActivity(Activity_Pay_PWD_Reset.class).setup().get();
		assertEquals("请输入旧密码", next(form, R.id.et_pwd_old, "", R.id.et_pwd_new, "abcd1234"));
		// The new password "abcd1234" stays from the call above, and the repeat field was never
		// filled, so the form now asks for the repeated password.
		assertEquals("请输入重复新密码", next(form, R.id.et_pwd_old, "old12345"));
	}

	@Test
	public void inviteScreenShowsFriendsAndCommissionsDownToTheDay() throws Exception {
		String me = "inv" + System.nanoTime() % 100000;
		register(me, "1371" + String.format("%07d", System.nanoTime() % 10000000), "abc12345");
		// The store's monitor is held while seeding, the same way every other access to
		// server.store in these tests is guarded.
		synchronized (server.store) {
			// The registered member is passed as the last argument, which is what makes the screen
			// later report one invited friend.
			Member friend = server.store.addMember(me + "f", "abc12345", "1372" + String.format("%07d", System.nanoTime() % 10000000),
					server.store.findMember(me));
			// The recharge funds the friend with 10000 so that both investments below can be paid.
			server.store.post(friend, "recharge", new BigDecimal("10000"), BigDecimal.ZERO, "充值");
			Product product = server.store.products.values().iterator().next();
			server.store.invest(friend, product, new BigDecimal("5000"), System.currentTimeMillis());
			server.store.invest(friend, product, new BigDecimal("1000"), System.currentTimeMillis());
		}
		// 1% on the first investment and 0.5% on each: 50 + 30
		Activity_Invite_New invite = Robolectric.buildActivity(Activity_Invite_New.class).setup().get();
		// The screen loads asynchronously, so the test polls until the friend count, the
		// whole-yuan part of 80 and the single friend row have all appeared.
		waitFor(() -> "已经邀请1位好友".equals(text(invite, R.id.tx_friends_num)) && "80".equals(text(invite, R.id.tx_yuan))
				&& rows(invite, R.id.list_invite_r).getCount() == 1);
		// The commission is split across two views: tx_yuan holds the integer part 80 and tx_dot
		// holds ".00".
		assertEquals(".00", text(invite, R.id.tx_dot));
		assertEquals("50.00", text(invite, R.id.tx_first_tou));
		// The friend's row sums both investments: 5000 + 1000 = 6000.00.
		assertEquals("6000.00", ((TextView) rows(invite, R.id.list_invite_r).getView(0, null, null).findViewById(R.id.tx_money)).getText().toString());
		invite.findViewById(R.id.right_normol_button).performClick();
		assertEquals(ServerUrl.siteHost + "/article/page/April-actapp", shadowOf(invite).getNextStartedActivity().getStringExtra("url"));
		invite.findViewById(R.id.tx_mx).performClick();
		Intent detail = shadowOf(invite).getNextStartedActivity();
		// The detail screen receives the 80 + 30... more precisely the 50 + 30 = 80 total as a
		// formatted "commission" extra, and the screen is built from this same intent.
		assertEquals("80.00", detail.getStringExtra("commission"));
		Activity_Invite_New_Detail months = Robolectric.buildActivity(Activity_Invite_New_Detail.class, detail).setup().get();
		waitFor(() -> rows(months, R.id.listview).getCount() == 1);
		View month = rows(months, R.id.listview).getView(0, null, null);
		assertEquals("(待结金额：80.00)", ((TextView) month.findViewById(R.id.tx_daijie)).getText().toString());
		month.findViewById(R.id.view_yongjin).performClick();
		// The day of the month is parsed to an int, which drops any leading zero, so a day of "05"
		// becomes "5日".
		final String day = Integer.parseInt(new java.text.SimpleDateFormat("dd").format(new java.util.Date())) + "日 佣金80.00";
		waitFor(() -> popupText() != null && popupText().contains("月佣金明细\n" + day));
	}

	/** Fills the fields (id, text pairs), taps next and returns the toast. */
	private static String next(Activity form, Object... fields) {
		// Arguments are read as id/text pairs, so an odd count would index past the end of the
		// array.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) form.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		// Resetting first means the returned text can only come from this tap, not from an earlier
		// toast.
		ShadowToast.reset();
		form.findViewById(R.id.btn_next).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ListAdapter rows(Activity screen, int id) {
		ListAdapter adapter = ((ListView) screen.findViewById(id)).getAdapter();
		// Wrapped adapters are unwrapped so that getCount and getView see only the data rows,
		// without header or footer views.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String rowText(Activity screen, ListAdapter rows, int position) {
		View row = rows.getView(position, null, null);
		return ((TextView) row.findViewById(R.id.tx_pp)).getText().toString();
	}
}

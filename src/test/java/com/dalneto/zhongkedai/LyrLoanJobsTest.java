/*
 * Runs the oldest loan screens end to end under Robolectric against the stub server. A member
 * applies through every product screen reached from the LoadToMy hub, fills AddLoad and lands on
 * PersonBorrowingM. A seeded loan's instalment figures are read back. A guest is sent through
 * LoginActivity and back to the product, then on to PersonSafeCenter. AddLoad's own field checks
 * and the server's refusal are checked last. Shared steps (login, open, set, toastText) come from
 * LyrJobsTest, while register, waitFor and server come from AppTest.
 */
package com.dalneto.zhongkedai;

import static com.dalneto.zhongkedai.LyrJobsTest.login;
import static com.dalneto.zhongkedai.LyrJobsTest.open;
import static com.dalneto.zhongkedai.LyrJobsTest.personalCenter;
import static com.dalneto.zhongkedai.LyrJobsTest.set;
import static com.dalneto.zhongkedai.LyrJobsTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.ui.AddLoad;
import com.dalneto.zhongkedai.ui.LoadToMy;
import com.dalneto.zhongkedai.ui.LoadToMyBzj;
import com.dalneto.zhongkedai.ui.LoadToMyGx;
import com.dalneto.zhongkedai.ui.LoadToMyJy;
import com.dalneto.zhongkedai.ui.LoadToMyMb;
import com.dalneto.zhongkedai.ui.LoadToMyWs;
import com.dalneto.zhongkedai.ui.LoadToMyZl;
import com.dalneto.zhongkedai.ui.LoginActivity;
import com.dalneto.zhongkedai.ui.PersonBorrowingM;
import com.dalneto.zhongkedai.ui.PersonSafeCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LyrApi;
import stubserver.Member;

/** The oldest screens' loan job: LoadToMy, its six products, AddLoad, PersonBorrowingM. */
public class LyrLoanJobsTest extends AppTest {

	@Before
	public void freshProcessState() {
		// Drops member data cached by an earlier test so screens ask the stub server again;
		// resetting toasts means toastText() only sees this test's toasts.
		DataCache.getInstance().release(null);
		ShadowToast.reset();
	}

	@After
	public void noLoginReturn() {
		// a product screen leaves it set for the process
		LoginActivity.redirectEnabled = false;
	}

	@Test
	public void loanIsAppliedForFromEachProductAndWaitsForTheInquiry() throws Exception {
		// The stored member gets a name and ID number directly, because a product screen sends a
		// member without them to the security centre, as the third test shows.
		register("lyrloan", "13900000301", "secret88");
		Member m = server.store.findMember("lyrloan");
		m.name = "王五";
		m.idNo = "110101199202021234";
		login("lyrloan", "secret88");
		// Clears launches left by login so the next started activity read below is the one the
		// hub's click made.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		LoadToMy hub = Robolectric.buildActivity(LoadToMy.class).setup().get();
		// Each row holds the hub button, the product screen it must launch and the "Type" extra
		// that product passes to AddLoad: three send "mortgage", two "credit" and one "guarantee".
		Object[][] products = { { R.id.btn_bzj, LoadToMyBzj.class, "mortgage" }, { R.id.btn_gx, LoadToMyGx.class, "credit" },
				{ R.id.btn_jy, LoadToMyJy.class, "mortgage" }, { R.id.btn_mb, LoadToMyMb.class, "guarantee" },
				{ R.id.btn_zl, LoadToMyZl.class, "credit" }, { R.id.btn_ws, LoadToMyWs.class, "mortgage" } };
		// After the loop this holds the last product's intent (LoadToMyWs, "mortgage"), which
		// seeds the form below.
		Intent apply = null;
		for (Object[] p : products) {
			hub.findViewById((Integer) p[0]).performClick();
			Intent open = shadowOf(hub).getNextStartedActivity();
			assertEquals(((Class<?>) p[1]).getName(), open.getComponent().getClassName());
			// The product is built from the hub's own intent so it gets whatever extras the hub
			// put there.
			Activity product = Robolectric.buildActivity((Class<? extends Activity>) p[1], open).setup().get();
			product.findViewById(R.id.btn_submit).performClick();
			apply = shadowOf(product).getNextStartedActivity();
			assertEquals(AddLoad.class.getName(), apply.getComponent().getClassName());
			assertEquals(p[2], apply.getStringExtra("Type"));
		}

		// Whatever their ids say, et_pwd takes the amount, et_newPwd the term in months and
		// et_repeat_newPwd the yearly rate, as the refusal messages in the last test show.
		AddLoad form = Robolectric.buildActivity(AddLoad.class, apply).setup().get();
		set(form, R.id.et_pwd, "12000");
		set(form, R.id.et_newPwd, "6");
		set(form, R.id.et_repeat_newPwd, "12");
		set(form, R.id.et_title, "周转");
		set(form, R.id.et_yongtu, "进货");
		form.findViewById(R.id.tj).performClick();
		// Submitting is asynchronous; the form finishes itself only after the server accepts, and
		// only then is its next launch read.
		waitFor(form::isFinishing);
		Intent mine = shadowOf(form).getNextStartedActivity();
		assertEquals(PersonBorrowingM.class.getName(), mine.getComponent().getClassName());

		// the application waits for the platform's inquiry and has nothing to repay yet
		PersonBorrowingM loans = Robolectric.buildActivity(PersonBorrowingM.class, mine).setup().get();
		final ListView rows = (ListView) loans.findViewById(R.id.lv_borrowing);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("周转", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		// The trailing space is part of the text the row shows.
		assertEquals("调查中 ", ((TextView) row.findViewById(R.id.tv_benxi)).getText().toString());
		((RadioButton) loans.findViewById(R.id.radio0)).setChecked(true);
		// After radio0 is checked, tv_no becoming visible shows that tab is empty, so the new loan
		// has nothing to repay yet.
		waitFor(() -> loans.findViewById(R.id.tv_no).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theLoanLentToASeededMemberIsRepaidInEqualInstalments() throws Exception {
		login("zhangsan", "zhang123");
		PersonBorrowingM loans = open(personalCenter(), R.id.button1, PersonBorrowingM.class);
		((RadioButton) loans.findViewById(R.id.radio0)).setChecked(true);
		final ListView rows = (ListView) loans.findViewById(R.id.lv_borrowing);
		waitFor(() -> rows.getAdapter().getCount() == 1 && rows.getVisibility() == View.VISIBLE);
		// 8000 at 15% over 12 months (每期等额本息), lent 70 days ago: two instalments of 722.07 paid
		View row = rows.getAdapter().getView(0, null, rows);
		// On this tab tv_title holds the instalment, not a loan title.
		assertEquals("￥722.07", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("抵押借款", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		assertEquals("￥8000", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
		// Worked from the row: 1444.14 paid is 2 × 722.07, and the unpaid 7220.64 is 8664.78 −
		// 1444.14.
		assertEquals("￥8664.78", ((TextView) row.findViewById(R.id.tv_benxi)).getText().toString());
		assertEquals("1444.14", ((TextView) row.findViewById(R.id.tv_yihuan)).getText().toString());
		assertEquals("￥7220.64", ((TextView) row.findViewById(R.id.tv_nobenxi)).getText().toString());
	}

	@Test
	public void productSendsAGuestToLoginAndBackThenAMemberWithoutIdentityToTheSecurityCentre() throws Exception {
		register("lyrnoid", "13900000302", "secret88");
		// Clearing the saved "userinfo" preferences makes the product screen see a guest even
		// though the member was just registered.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		LoadToMyMb product = Robolectric.buildActivity(LoadToMyMb.class).setup().get();
		product.findViewById(R.id.btn_submit).performClick();
		// A guest's submit raises the login dialog; its login button starts LoginActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.but_logindialog_login).performClick();
		Intent toLogin = shadowOf(product).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		set(login, R.id.et_login_username, "lyrnoid");
		set(login, R.id.et_login_pwd, "secret88");
		login.findViewById(R.id.but_login_login).performClick();
		waitFor(login::isFinishing);
		Intent back = shadowOf(login).getNextStartedActivity();
		// LoginActivity sends the member back to the product that asked, which is why @After
		// clears LoginActivity.redirectEnabled.
		assertEquals(LoadToMyMb.class.getName(), back.getComponent().getClassName());

		LoadToMyMb again = Robolectric.buildActivity(LoadToMyMb.class, back).setup().get();
		again.findViewById(R.id.btn_submit).performClick();
		// Now logged in but with no name or ID number, the same submit raises the identity dialog,
		// and its OK button leaves for PersonSafeCenter.
		Dialog verify = ShadowDialog.getLatestDialog();
		assertEquals("实名身份未验证！", ((TextView) verify.findViewById(R.id.tv_title)).getText().toString());
		verify.findViewById(R.id.but_exit_ok).performClick();
		assertTrue(again.isFinishing());
		assertEquals(PersonSafeCenter.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loanFormChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
		login("zhangsan", "zhang123");
		// The loan count before the test proves that refusals add nothing and locates the new loan
		// at that index.
		int before = server.store.loans.size();
		// The form is built directly with the product classes' static loanType and loanCategory,
		// as a product screen would pass them.
		AddLoad bzj = Robolectric.buildActivity(AddLoad.class,
				new Intent().putExtra("loanType", LoadToMyBzj.loanType).putExtra("Type", LoadToMyBzj.loanCategory)).setup().get();
		// With every field empty, the amount is the first check to fail.
		bzj.findViewById(R.id.tj).performClick();
		assertEquals("请输入借款金额", toastText());
		// Each row has amount, term, rate and the expected toast, with just one value out of
		// range: amount under 100000, term 30 over 24 months, or rate 30 over 24%.
		String[][] refused = { { "50000", "6", "12", "请输入10万~1000万的金额" }, { "100000", "30", "12", "借款期限为1-24个月" },
				{ "100000", "6", "30", "借款年利率为10%-24%" } };
		set(bzj, R.id.et_title, "周转");
		set(bzj, R.id.et_yongtu, "进货");
		for (String[] f : refused) {
			set(bzj, R.id.et_pwd, f[0]);
			set(bzj, R.id.et_newPwd, f[1]);
			set(bzj, R.id.et_repeat_newPwd, f[2]);
			bzj.findViewById(R.id.tj).performClick();
			assertEquals(f[3], toastText());
		}

		// a wage loan has no amount range in the app: the server refuses nothing to lend
		AddLoad gx = Robolectric.buildActivity(AddLoad.class,
				new Intent().putExtra("loanType", LoadToMyGx.loanType).putExtra("Type", LoadToMyGx.loanCategory)).setup().get();
		set(gx, R.id.et_pwd, "0");
		set(gx, R.id.et_newPwd, "3");
		set(gx, R.id.et_repeat_newPwd, "12");
		set(gx, R.id.et_title, "工资周转");
		set(gx, R.id.et_yongtu, "消费");
		gx.findViewById(R.id.imageView1).performClick();
		ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listView);
		// Picks item 2 of the repayment popup; the label it shows maps to the server's
		// last_period_capital_plus_interest asserted below.
		options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
		assertEquals("到期还本付息", ((TextView) gx.findViewById(R.id.textView2)).getText().toString());
		gx.findViewById(R.id.tj).performClick();
		// An amount of 0 passes the app's checks for this product, so this toast comes from the
		// server's refusal and the form stays open.
		waitFor(() -> "借款金额或期限不正确".equals(toastText()));
		assertEquals(before, server.store.loans.size());
		assertTrue(!gx.isFinishing());

		set(gx, R.id.et_pwd, "20000");
		gx.findViewById(R.id.tj).performClick();
		waitFor(gx::isFinishing);
		// The accepted loan is read at the old size, the first index after the loans that were
		// already there.
		LyrApi.Loan loan = server.store.loans.get(before);
		assertEquals("credit", loan.type);
		assertEquals("last_period_capital_plus_interest", loan.repaymentMethod);
	}
}

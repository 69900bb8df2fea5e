/*
 * Robolectric tests that drive the app's "more" and "know" screens, and the messages, invite,
 * update, share, push, crash and exit jobs behind them, against the test server whose
 * `server.store` the tests read and change directly. Each test builds activities or services,
 * clicks their views, then checks the next started activity or service, the latest toast, popup or
 * dialog, the posted notifications, or the server's stored state. Asynchronous work is awaited
 * with `waitFor`. The static `FunAplication` fields (`loginBean`, `memberId`, `isLatestVersion`)
 * and `server.store` carry state between steps and between tests, so tests that change the store's
 * version fields put them back in `finally`. The private helpers at the end unwrap list adapters,
 * read texts, fetch URLs, send forms as another phone would, and run `DownloadService` up to its
 * install intent.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Invite;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_MSG_Detail;
import com.dalneto.zhongkedai.Activitys.Activity_Message;
import com.dalneto.zhongkedai.Activitys.Activity_PicView;
import com.dalneto.zhongkedai.Activitys.Activity_Post;
import com.dalneto.zhongkedai.Activitys.Activity_Reg;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Account_Setting;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Comment_US_TWO;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_JieKuan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Mor_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_OfficialState;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Problems;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Understand;
import com.dalneto.zhongkedai.base.CrashHandler;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.servers.DownloadService;
import com.dalneto.zhongkedai.ui.AboutActivity;
import com.dalneto.zhongkedai.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import cn.jpush.android.api.JPushInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "more" and "know" tabs: messages, invite, FAQ, complaints, news, borrowing, updates, about, share, push, crash report, exit. */
public class MoreJobsTest extends AppTest {

	/**
	 * Registering a member puts the welcome message and two notices into the member's inbox, and
	 * the main screen's sync posts notification 0 for them.
	 */
	@Test
	public void messageSyncNotifiesAndTheListOpensAndDeletesAMessage() throws Exception {
		NotificationManager nm = syncMessagesOf("msgjob1", "13900070001");
		// Notification id 0 is the one `syncMessagesOf` waits for, so it is already posted here.
		Notification n = shadowOf(nm).getNotification(0);
		// the welcome message of registration and the two notices are new
		assertEquals("你有3条新消息", shadowOf(n).getContentText().toString());
		// `getSavedIntent` reads the intent held by the notification's PendingIntent, so the test
		// can open exactly the screen a tap on the notification would open.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Activity_Message.class.getName(), open.getComponent().getClassName());
		// the more tab marks unread messages and opens them too
		Activity_Mor_New more = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		// The selected state of the message row is how the more tab marks unread messages; it is
		// checked again after the list has been opened.
		assertTrue(more.findViewById(R.id.view_msg).isSelected());
		more.findViewById(R.id.view_msg).performClick();
		assertEquals(Activity_Message.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		// The list is built with the notification's own intent, so any extras it carries reach
		// `Activity_Message` as they would from a tap.
		Activity_Message messages = Robolectric.buildActivity(Activity_Message.class, open).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.listview);
		// `rows` strips the header wrapper, so the count is the three messages only and never
		// includes a header row.
		assertEquals(3, rows(list).getCount());
		// A ListView position counts headers first, so `getHeaderViewsCount()` is the first
		// message; with one header that is position 1, which is row 0 of the unwrapped adapter.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(messages).getNextStartedActivity();
		Activity_MSG_Detail shown = Robolectric.buildActivity(Activity_MSG_Detail.class, detail).setup().get();
		assertEquals("注册成功", text(shown, R.id.tx_title));

		// `getView` builds a fresh row for item 0, the welcome message, and its delete button acts
		// on that item through the adapter.
		rows(list).getView(0, null, list).findViewById(R.id.tx_del).performClick();
		assertEquals(2, rows(list).getCount());
		// A newly built list reloads its data, so the count of 2 shows the delete was stored and
		// not only removed from the old adapter.
		Activity_Message again = Robolectric.buildActivity(Activity_Message.class).setup().get();
		ListAdapter left = rows((ListView) again.findViewById(R.id.listview));
		assertEquals(2, left.getCount());
		assertFalse("注册成功".equals(((com.dalneto.zhongkedai.beans.Message_System) left.getItem(0)).getTitle()));
		// the list marked them read
		more = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		assertFalse(more.findViewById(R.id.view_msg).isSelected());
	}

	@Test
	public void inviteListsTheReferredMembersAndSharesThroughTheDialog() throws Exception {
		// `register` leaves the app logged in as the inviter, which the invite screen then reads.
		register("inviter7", "13900070002", "pass123");
		// The friend registers over plain HTTP and not through the app, so the app's own login
		// stays that of the inviter.
		post("/v3/app/regist/send_regist_texting", "mobile=13900070003");
		// The SMS code is read from the server's record for that mobile, and `referrer` is the
		// inviter's mobile, which links the two members.
		post("/v3/app/regist", "username=friend7&pwd=pass123&mobile=13900070003&capt="
				+ server.lastSmsCode("13900070003") + "&referrer=13900070002");
		Activity_Mor_New more = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		more.findViewById(R.id.ly_yaoqing).performClick();
		Activity_Invite invite = Robolectric.buildActivity(Activity_Invite.class, shadowOf(more).getNextStartedActivity())
				.setup().get();
		final ListView list = (ListView) invite.findViewById(R.id.list_invite_r);
		// Both the list and the reward load asynchronously, so both are awaited together; the
		// reward is 0.00 because the friend has not invested yet.
		waitFor(() -> rows(list).getCount() == 1 && "0.00".equals(text(invite, R.id.tx_reword)));
		View row = rows(list).getView(0, null, list);
		assertEquals("friend7", ((TextView) row.findViewById(R.id.tx_name)).getText().toString());

		// 邀请规则: the page of the referral rates
		invite.findViewById(R.id.right_normol_button).performClick();
		Intent rule = shadowOf(invite).getNextStartedActivity();
		Activity_Tuoguan page = Robolectric.buildActivity(Activity_Tuoguan.class, rule).setup().get();
		assertEquals("规则说明", text(page, R.id.titlebar_title));
		// The rule screen's WebView loads nothing here, so the test fetches the same url itself
		// and checks the page text.
		assertTrue(new String(get(rule.getStringExtra("url")), "UTF-8").contains("好友每笔投资,您得投资额的 0.5%;好友首次投资,另得投资额的 1%。"));

		invite.findViewById(R.id.btn_invite).performClick();
		// Tapping the invite button is expected to show a share dialog; `getLatestDialog` returns
		// the one shown last.
		android.app.Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.tx_weixin).performClick();
		// Picking a platform in the dialog dismisses it.
		assertFalse(share.isShowing());
	}

	@Test
	public void aDeletedMessageStaysDeletedWhenTheServerSendsItAgain() throws Exception {
		// After this sync the inbox holds the welcome message and two notices, with notification 0
		// posted.
		NotificationManager nm = syncMessagesOf("msgjob2", "13900070006");
		// Opening the list marks all three messages read.
		Activity_Message messages = Robolectric.buildActivity(Activity_Message.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.listview);
		// Row 0 is the welcome message, as the titles checked below show, so this deletes it.
		rows(list).getView(0, null, list).findViewById(R.id.tx_del).performClick();

		// Clearing the notifications makes the `waitFor` below wait for a new notification 0
		// instead of passing at once on the old one.
		nm.cancelAll();
		stubserver.Message sent = new stubserver.Message();
		// A fresh id from the store keeps the new message distinct from the ones the member
		// already has.
		sent.id = server.store.nextId();
		sent.genre = 1;
		sent.title = "加息券到账";
		sent.cont = "您获得一张加息券。";
		sent.createDate = System.currentTimeMillis();
		// The message goes straight into the member's server-side inbox, and the server still
		// lists the deleted welcome message next to it.
		server.store.members.get(FunAplication.memberId).messages.add(sent);
		// Building the main screen runs another message sync.
		Robolectric.buildActivity(Activity_MainTab.class).setup();
		waitFor(() -> shadowOf(nm).getNotification(0) != null);
		// the deleted message is neither counted as new nor shown again
		assertEquals("你有1条新消息", shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString());
		Activity_Message again = Robolectric.buildActivity(Activity_Message.class).setup().get();
		ListAdapter left = rows((ListView) again.findViewById(R.id.listview));
		// Three rows are the two notices plus the new message; the deleted one is not brought
		// back.
		assertEquals(3, left.getCount());
		// The newest message comes first.
		assertEquals("加息券到账", ((com.dalneto.zhongkedai.beans.Message_System) left.getItem(0)).getTitle());
		// Checks every row, so the deleted message can't hide at any position.
		for (int i = 0; i < 3; i++) {
			assertFalse("注册成功".equals(((com.dalneto.zhongkedai.beans.Message_System) left.getItem(i)).getTitle()));
		}
	}

	@Test
	public void inviteAsksForALoginFirst() {
		// A null `loginBean` is the logged-out state the invite row checks for.
		FunAplication.loginBean = null;
		Activity_Mor_New more = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		more.findViewById(R.id.ly_yaoqing).performClick();
		assertEquals("请先登录再邀请好友", popupText());
		clickPopupButton(R.id.btn_ok);
		Intent login = shadowOf(more).getNextStartedActivity();
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		// The login screen is opened with `tryface` set to true.
		assertTrue(login.getBooleanExtra("tryface", false));
	}

	@Test
	public void faqListsTheArticlesOfTheChosenTab() throws Exception {
		// The FAQ screen fetches its articles on start; the default tab holds two of them.
		final Activity_Problems faq = Robolectric.buildActivity(Activity_Problems.class).setup().get();
		final ListView list = (ListView) faq.findViewById(R.id.listview);
		waitFor(() -> rows(list).getCount() == 2);
		((RadioButton) faq.findViewById(R.id.radio1)).setChecked(true);
		waitFor(() -> rows(list).getCount() == 1);
		assertEquals("如何充值?", ((com.dalneto.zhongkedai.beans.ArticleBean) rows(list).getItem(0)).getTitle());
	}

	@Test
	public void complaintIsSentAndAnEmptyOneIsRefusedByTheScreen() throws Exception {
		Activity_Comment_US_TWO form = Robolectric.buildActivity(Activity_Comment_US_TWO.class).setup().get();
		// The count before the test is kept so the store can be checked for no change and the new
		// complaint can be read at that index.
		int before = server.store.complaints.size();
		((EditText) form.findViewById(R.id.et_input)).setText("   ");
		form.findViewById(R.id.btn_commit).performClick();
		assertEquals("请输入内容再吐槽", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store.complaints.size());

		((EditText) form.findViewById(R.id.et_input)).setText("提现太慢");
		// The counter shows the characters left out of 140: 140 − 4 = 136.
		assertEquals("136个", text(form, R.id.tx_input_out));
		form.findViewById(R.id.btn_commit).performClick();
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// Each stored complaint is an array whose index 1 holds the text; `get(before)` is the
		// entry this submit added.
		assertEquals("提现太慢", server.store.complaints.get(before)[1]);
		// A successful submit clears the input field.
		assertEquals("", ((EditText) form.findViewById(R.id.et_input)).getText().toString());
		// the complaint wall shows it
		form.findViewById(R.id.right_normol_button).performClick();
		// The title bar's right button opens the complaint wall; its url extra is fetched
		// directly, since the WebView loads nothing here.
		String wall = shadowOf(form).getNextStartedActivity().getStringExtra("url");
		assertTrue(new String(get(wall), "UTF-8").contains("提现太慢"));
	}

	@Test
	public void complaintRefusedByTheBackendShowsItsMessage() throws Exception {
		Activity_Comment_US_TWO form = Robolectric.buildActivity(Activity_Comment_US_TWO.class).setup().get();
		int before = server.store.complaints.size();
		// 150 characters are 10 over the backend's 140 limit.
		StringBuilder tooLong = new StringBuilder();
		for (int i = 0; i < 150; i++) {
			tooLong.append('慢');
		}
		((EditText) form.findViewById(R.id.et_input)).setText(tooLong);
		// The counter goes negative (140 − 150 = −10) and the screen still lets the submit
		// through, so the refusal comes from the server.
		assertEquals("-10个", text(form, R.id.tx_input_out));
		form.findViewById(R.id.btn_commit).performClick();
		waitFor(() -> "吐槽内容不能超过140字".equals(ShadowToast.getTextOfLatestToast()));
		// The refused complaint is not stored.
		assertEquals(before, server.store.complaints.size());
		// The input keeps all 150 characters after a refusal, unlike the cleared field after a
		// success.
		assertEquals(150, ((EditText) form.findViewById(R.id.et_input)).getText().length());
	}

	@Test
	public void knowTabOpensItsPagesAndTheNewsList() throws Exception {
		Activity_Understand know = Robolectric.buildActivity(Activity_Understand.class).setup().get();
		know.findViewById(R.id.btn_understand_zk).performClick();
		Intent page = shadowOf(know).getNextStartedActivity();
		assertEquals(Activity_Tuoguan.class.getName(), page.getComponent().getClassName());
		// The know-the-platform button opens `Activity_Tuoguan` at a fixed path under
		// `ServerUrl.siteHost`.
		assertEquals(ServerUrl.siteHost + "/knowledge/knowzkp2p", page.getStringExtra("url"));
		know.findViewById(R.id.btn_dongtai).performClick();
		assertEquals(Activity_OfficialState.class.getName(),
				shadowOf(know).getNextStartedActivity().getComponent().getClassName());

		Activity_OfficialState news = Robolectric.buildActivity(Activity_OfficialState.class).setup().get();
		final ListView list = (ListView) news.findViewById(R.id.listview);
		// The news list loads asynchronously; the server holds two items.
		waitFor(() -> rows(list).getCount() == 2);
		assertEquals("春节安排", ((com.dalneto.zhongkedai.beans.DongtaiBean) rows(list).getItem(0)).getTitle());
		// Position `getHeaderViewsCount()` is the first news item, whatever headers the list has.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals(Activity_Tuoguan.class.getName(), article.getComponent().getClassName());
		assertEquals("活动详情", article.getStringExtra("title"));
		// The article page is fetched directly to check its text, since the WebView renders
		// nothing here.
		assertTrue(new String(get(article.getStringExtra("url")), "UTF-8").contains("春节期间充值提现正常进行。"));
	}

	@Test
	public void webPageBridgeOpensTheScreensItNames() throws Exception {
		// An activity page whose links call the JavaScript bridge.
		String url = ServerUrl.siteHost + "/knowledge/huodongzone";
		Activity_Tuoguan web = Robolectric.buildActivity(Activity_Tuoguan.class, new Intent().putExtra("url", url))
				.setup().get();
		// Idling the main looper for 500 ms lets the screen run its delayed load of the url.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
		// The page client is told the page finished by hand, as Robolectric's WebView never calls
		// it.
		shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
		// the page's links call the bridge (WebView runs no script here, so the test makes the calls)
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("JSmhandler\\.jumpto\\('(\\w+)'\\)")
				.matcher(new String(get(url), "UTF-8"));
		List<String> targets = new ArrayList<String>();
		while (link.find()) {
			targets.add(link.group(1));
		}
		assertEquals(java.util.Arrays.asList("zkd_reg", "zkd_invite", "zkd_biaolist"), targets);
		// `getJavascriptInterface` returns the object the screen registered under the name
		// `JSmhandler`, the same name the page's links use.
		Activity_Tuoguan.MHandler bridge = (Activity_Tuoguan.MHandler) shadowOf(web.webView)
				.getJavascriptInterface("JSmhandler");
		bridge.jumpto(targets.get(0));
		assertEquals(Activity_Reg.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		// not logged in: the invite asks for a login first and says where to go after it
		bridge.jumpto(targets.get(1));
		Intent next = shadowOf(web).getNextStartedActivity();
		assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
		// The `j2some` extra carries the target the login screen is to go on to after logging in.
		assertEquals("zkd_invite", next.getStringExtra("j2some"));
		bridge.jumpto(targets.get(2));
		next = shadowOf(web).getNextStartedActivity();
		assertEquals(Activity_MainTab.class.getName(), next.getComponent().getClassName());
		// The product-list target opens the main tab screen with `enter` set to 1.
		assertEquals(1, next.getIntExtra("enter", 0));

		// After registering, the app holds a login, so the same invite target opens the invite
		// screen directly.
		register("bridge7", "13900070004", "pass123");
		bridge.jumpto(targets.get(1));
		assertEquals(Activity_Invite.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		// `clientpic` opens the picture viewer for the image url it is given.
		bridge.clientpic(ServerUrl.siteHost + "/resources/images/avatar/1.png");
		next = shadowOf(web).getNextStartedActivity();
		assertEquals(Activity_PicView.class.getName(), next.getComponent().getClassName());
		// Building the viewer with that intent checks that it starts with the extras the bridge
		// set.
		Robolectric.buildActivity(Activity_PicView.class, next).setup();
	}

	@Test
	public void borrowingDownloadsTheAppWithAProgressNotification() throws Exception {
		Activity_Understand know = Robolectric.buildActivity(Activity_Understand.class).setup().get();
		// The borrow button on the know tab leads to the borrowing screen, which is built from the
		// started intent.
		know.findViewById(R.id.btn_startjiekuan).performClick();
		Activity_JieKuan borrow = Robolectric.buildActivity(Activity_JieKuan.class, shadowOf(know).getNextStartedActivity())
				.setup().get();
		borrow.findViewById(R.id.btn_jiekuan).performClick();
		assertEquals("是否下载示例贷借款", popupText());
		clickPopupButton(R.id.btn_ok);
		// The download is started as a service, not as an activity, so it is read from the
		// application's started services.
		Intent start = shadowOf(app()).getNextStartedService();
		assertEquals("com.dalneto.zhongkedai.servers.DownloadService", start.getAction());
		// the manifest declares the action, so the implicit intent reaches the service
		ResolveInfo to = app().getPackageManager().resolveService(start, 0);
		assertEquals(DownloadService.class.getName(), to.serviceInfo.name);

		// the app's own address, which the hosts file points at the stand-in
		assertEquals("https://www.lender-app.example/down/borrow.apk", start.getStringExtra("uri"));
		// The expected bytes come straight from the test server, which the app's download host is
		// mapped to.
		byte[] expected = get(server.url() + "/down/borrow.apk");
		assertTrue(expected.length > 0);
		Intent install = download(start);
		// The install intent's data path is the file the service saved, and its bytes must match
		// the served file exactly.
		assertArrayEquals(expected, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

		// one download a minute
		borrow.findViewById(R.id.btn_jiekuan).performClick();
		clickPopupButton(R.id.btn_ok);
		// A second download within 60 seconds of the last is refused with a toast.
		assertEquals("距离上次更新间隔不足60秒", ShadowToast.getTextOfLatestToast());
		// The refused request starts no service.
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void aFailedDownloadIsReported() throws Exception {
		// a file the stand-in doesn't have
		Intent start = new Intent("com.dalneto.zhongkedai.servers.DownloadService").putExtra("uri",
				server.url() + "/down/none.apk");
		// `startCommand` goes through the controller, unlike `download()`, which calls
		// `onStartCommand` directly.
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// A failed download leaves no progress notification 1 behind.
		assertNull(shadowOf(nm).getNotification(1));
		// No install screen is started when the download fails.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void manualUpdateCheckOffersTheNewVersionOrSaysItIsUpToDate() throws Exception {
		Activity_Mor_New more = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		more.findViewById(R.id.ly_checkversion).performClick();
		// The manual check is asynchronous; `updatePopup` returns null until the update popup is
		// the one showing.
		waitFor(() -> updatePopup() != null);
		// A visible close button marks an optional update, one the user may dismiss.
		assertEquals(View.VISIBLE, updatePopup().findViewById(R.id.img_close).getVisibility());
		// The popup's update button starts the download of the newest version's package.
		updatePopup().findViewById(R.id.tx_upload).performClick();
		Intent start = shadowOf(app()).getNextStartedService();
		assertEquals(server.url() + "/download/app.apk", start.getStringExtra("uri"));
		assertEquals(DownloadService.class.getName(), app().getPackageManager().resolveService(start, 0).serviceInfo.name);
		Intent install = download(start);
		assertTrue(new File(install.getData().getPath()).length() > 0);

		// The store is shared by all tests, so the newest version is saved here and restored in
		// `finally` even if an assertion fails.
		String newest = server.store.data.version.version;
		// The server's newest version is lowered to 1.0.0, which the test expects the app to treat
		// as no newer than its own.
		server.store.data.version.version = "1.0.0";
		try {
			more.findViewById(R.id.ly_checkversion).performClick();
			waitFor(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
			// The up-to-date answer also sets the static `FunAplication.isLatestVersion` flag.
			assertTrue(FunAplication.isLatestVersion);
		} finally {
			server.store.data.version.version = newest;
		}
	}

	@Test
	public void silentUpdateCheckShowsTheDialogOnlyForAMustUpdate() throws Exception {
		// The flag is set to true first, so its change to false shows that the silent check has
		// run and found a newer version.
		FunAplication.isLatestVersion = true;
		Robolectric.buildActivity(Activity_MainTab.class).setup();
		waitFor(() -> !FunAplication.isLatestVersion);
		// A silent check shows no popup when the newer version is optional.
		assertNull(updatePopup());

		String min = server.store.data.version.minVersion;
		// Raising the minimum version to 1.5.0 makes the update required, and the popup then
		// appears on the silent check.
		server.store.data.version.minVersion = "1.5.0";
		try {
			Robolectric.buildActivity(Activity_MainTab.class).setup();
			waitFor(() -> updatePopup() != null);
			// a must-update can't be closed
			assertEquals(View.GONE, updatePopup().findViewById(R.id.img_close).getVisibility());
		} finally {
			// Restored in `finally` because the shared store outlives this test.
			server.store.data.version.minVersion = min;
		}
	}

	@Test
	public void moreTabOpensTheAboutScreen() {
		Activity_Mor_New more = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		// The `ly_call` row opens the about screen.
		more.findViewById(R.id.ly_call).performClick();
		Intent about = shadowOf(more).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("关于示例平台", text(shown, R.id.tv1_title));
	}

	@Test
	public void moreTabPullMovesItsContentAndTheLogoFadesAsItSpringsBack() throws Exception {
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio3)).setChecked(true);
		Activity more = main.getLocalActivityManager().getCurrentActivity();
		ViewGroup scroll = (ViewGroup) more.findViewById(R.id.scrollView1);
		// The scroll view's only child is the content that the pull translates.
		final View content = scroll.getChildAt(0);
		final ImageView logo = (ImageView) more.findViewById(R.id.img_logo);
		// The logo starts fully transparent.
		assertEquals(0, logo.getImageAlpha());
		// a pull of 1000 px down moves the content 300 px and shows the logo
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 200; y <= 1100; y += 100) {
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		// Three tenths of the 1000 px pull reach the content.
		assertEquals(300f, content.getTranslationY(), 0f);
		assertEquals(255, logo.getImageAlpha());
		// released, the content springs back on the looper's clock and the logo fades out with the
		// shrinking distance that the widget reports
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1100, 0));
		// The spring-back animation is captured before idling the looper, since the view may drop
		// it once it ends.
		final Animation back = content.getAnimation();
		// 300 ms of looper time runs the spring-back animation to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(back.hasEnded());
		assertEquals(0f, content.getTranslationY(), 0f);
		// The logo's alpha follows the distance the widget reports as it shrinks, so its fade to 0
		// is awaited rather than asserted at once.
		waitFor(() -> logo.getImageAlpha() == 0);
	}

	@Test
	public void shareReportsItsResultAndTextSharedFromAnotherAppIsShown() {
		Activity activity = Robolectric.buildActivity(Activity_Mor_New.class).setup().get();
		ShareHelper share = new ShareHelper(activity);
		// Collects the result codes the share listener receives.
		final List<Integer> codes = new ArrayList<Integer>();
		SocializeListeners.SnsPostListener listener = new SocializeListeners.SnsPostListener() {
			public void onStart() {
			}

			public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
				codes.add(code);
			}
		};
		share.shareText("一起赚", ServerUrl.siteHost + "/regist", ServerUrl.siteHost + "/logo.png");
		share.shareToPlatform(SHARE_MEDIA.QQ, listener);
		// Code 200 is the success code the share library reports to the listener.
		assertEquals(Integer.valueOf(200), codes.get(0));

		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "看看这个");
		// The manifest makes `Activity_Post` the first activity that accepts shared plain text.
		List<ResolveInfo> targets = app().getPackageManager().queryIntentActivities(send, 0);
		assertEquals(Activity_Post.class.getName(), targets.get(0).activityInfo.name);
		Activity_Post post = Robolectric.buildActivity(Activity_Post.class, send).setup().get();
		// The shared text from `EXTRA_TEXT` is shown on the post screen.
		assertEquals("看看这个", text(post, R.id.tx_sharcontent));
	}

	@Test
	public void pushIsSetUpAndLogoutReplacesTheAccountAlias() throws Exception {
		// Push is expected to be set up once the app has started.
		assertTrue(JPushInterface.isInitialized());
		register("push7", "13900070005", "pass123");
		// The member id is taken before logout, because logout resets it.
		long id = FunAplication.memberId;
		Activity_Account_Setting settings = Robolectric.buildActivity(Activity_Account_Setting.class).setup().get();
		settings.findViewById(R.id.btn_loginout).performClick();
		clickPopupButton(R.id.btn_ok);
		// Logout replaces the push alias with `close_` plus the old member id; member 7, for
		// example, gets `close_7`.
		assertEquals("close_" + id, JPushInterface.getAlias());
		// Logout also resets the static member id to 0.
		assertEquals(0L, (long) FunAplication.memberId);
	}

	@Test
	public void crashIsReportedToTheBackend() throws Exception {
		// The current security manager is kept so it can be put back in `finally`.
		SecurityManager before = System.getSecurityManager();
		// the handler ends the process after reporting; the test keeps it alive
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread crashing = new Thread(new Runnable() {
				public void run() {
					throw new IllegalStateException("crash-job-7");
				}
			});
			// The crash handler is installed on this thread only, so nothing else in the test
			// process reaches it.
			crashing.setUncaughtExceptionHandler(CrashHandler.getInstance());
			crashing.start();
			// The join is bounded to 10 seconds so a stuck handler can't hang the test.
			crashing.join(10000);
		} finally {
			// The original manager is restored before waiting, so the rest of the test runs
			// without the exit guard.
			System.setSecurityManager(before);
		}
		waitFor(() -> {
			// The server thread appends reports to the store, so the check locks the store the
			// same way.
			synchronized (server.store) {
				return !server.store.crashReports.isEmpty();
			}
		});
		// The last report is the one this crash produced.
		String report = server.store.crashReports.get(server.store.crashReports.size() - 1);
		// The report starts with a plain prefix of fields, which is checked before decoding.
		assertTrue(report.startsWith("isdebug:false\nUserid:"));
		// The stack trace part is URL-encoded, so it is decoded before looking for the exception
		// and its message.
		assertTrue(java.net.URLDecoder.decode(report, "UTF-8").contains("IllegalStateException: crash-job-7"));
	}

	@Test
	public void exitClosesTheOpenScreens() throws Exception {
		// A second screen is opened first, so the test can check that exit closes screens other
		// than the main one.
		Activity_Message messages = Robolectric.buildActivity(Activity_Message.class).setup().get();
		ActivityController<Activity_MainTab> main = Robolectric.buildActivity(Activity_MainTab.class).setup();
		main.get().exitActivity();
		assertEquals("确定要退出好易投？", popupText());
		clickPopupButton(R.id.btn_ok);
		// Idling lets the finish calls queued by the exit run.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.get().isFinishing());
		// The earlier message screen is finished too, not only the screen that asked for the exit.
		assertTrue(messages.isFinishing());
	}

	/** Registers a member and lets the main screen sync the messages until it notifies of new ones. */
	private static NotificationManager syncMessagesOf(String username, String mobile) throws Exception {
		// The new member's login is held by the app when the main screen builds.
		register(username, mobile, "pass123");
		// Building the main screen starts the message sync.
		Robolectric.buildActivity(Activity_MainTab.class).setup();
		final NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns once notification 0, the new-message notice, has been posted.
		waitFor(() -> shadowOf(nm).getNotification(0) != null);
		return nm;
	}

	/** Runs the download service as Android would for this intent; returns the install intent it starts. */
	private Intent download(Intent start) throws Exception {
		// started without the controller's idle, so the download's end can't take the notification before it is read
		Robolectric.buildService(DownloadService.class, start).create().get().onStartCommand(start, 0, 1);
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 1 is the download's progress notification.
		Notification progress = shadowOf(nm).getNotification(1);
		// the download thread moves the percentage on by itself
		assertTrue(shadowOf(progress).getContentText().toString().matches("\\d+% complete"));
		// `peek` waits without taking the intent, so `getNextStartedActivity` below still returns
		// it.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent carries the package archive MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The progress notification is removed once the download ends.
		assertNull(shadowOf(nm).getNotification(1));
		return install;
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static ListAdapter rows(ListView list) {
		// A list with header or footer views wraps its adapter in a HeaderViewListAdapter.
		ListAdapter a = list.getAdapter();
		// Unwrapping gives counts and positions of the data rows alone.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The update dialog's content if it is the popup shown last, else null. */
	private static View updatePopup() {
		// The latest popup may be some other one, such as a confirm popup, so it is checked for
		// the update dialog's upload button.
		android.widget.PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		// A popup that has been dismissed also counts as absent.
		return p == null || !p.isShowing() || p.getContentView().findViewById(R.id.tx_upload) == null ? null
				: p.getContentView();
	}

	/** A request made as another phone would make it (a friend registering). */
	private static void post(String path, String form) throws Exception {
		// The request bypasses the app entirely, as a second phone would send it.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		// `setDoOutput` makes the connection send the form as a POST body.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		// Every form sent through this helper must get a success flag back, so a refused request
		// fails the test here.
		assertTrue(new String(read(c.getInputStream()), "UTF-8").contains("\"flag\":\"success\""));
	}

	private static byte[] get(String url) throws Exception {
		// `openStream` sends a GET and hands the stream to `read`, which closes it.
		return read(new URL(url).openStream());
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// `read` returns −1 at the end of the stream; with a 4096-byte buffer it never returns 0,
		// so the loop stops only at the end.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		// The stream is closed here, so callers don't close it themselves.
		in.close();
		return out.toByteArray();
	}
}

/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The "more" and "know" tabs: referrals, FAQ, complaints, news, crash reports and the app downloads. */
public class MoreApi {

	static void register(final StubServer s) {
		final Store st = s.store;

		// the members who named this one as referrer at registration, oldest first
		s.on("/v3/app/referral/{memberId}", r -> {
			Member me = st.member(r.vars.get("memberId"));
			int size = (int) HomeApi.page(r.get("pageSize"), 10);
			int from = (int) (HomeApi.page(r.get("pageNum"), 1) - 1) * size;
			List<Member> friends = LibApi.friends(st, me);
			JsonArray list = new JsonArray();
			for (Member m : friends.subList(Math.min(from, friends.size()), Math.min(from + size, friends.size()))) {
				list.add(StubServer.obj("name", m.username, "registDate", m.createDate));
			}
			return StubServer.obj("list", list);
		});

		s.on("/v3/app/referral/fee", r -> {
			Member me = st.member(r.get("id"));
			int count = LibApi.friends(st, me).size();
			// what friends' investments of earlier months earned the member (this month's is still being paid)
			String month = Store.day(System.currentTimeMillis()).substring(0, 7);
			BigDecimal paid = BigDecimal.ZERO;
			for (LibApi.Earning e : LibApi.earnings(st, me)) {
				paid = e.month.equals(month) ? paid : paid.add(e.first.add(e.commission));
			}
			return StubServer.obj("count", count, "paidReferralFees", Store.money(paid),
					"ruleUrl", s.url() + "/activity/invite/rule.html");
		});

		s.on("/v3/app/article/problem", r -> {
			int type = (int) HomeApi.parseLong(r.need("type", "类型不能为空"));
			JsonArray lists = new JsonArray();
			for (Data.Faq f : st.data.faq) {
				if (f.type == type) {
					lists.add(StubServer.obj("title", f.title, "cont", f.cont));
				}
			}
			return StubServer.obj("lists", lists);
		});

		// anyone may complain; a logged-in member's id is kept with the text
		s.on("/v3/app/tucao", r -> {
			String content = r.need("content", "请输入吐槽内容");
			if (content.length() > 140) {
				throw new StubServer.ApiError("吐槽内容不能超过140字");
			}
			st.complaints.add(new String[] { String.valueOf(HomeApi.parseLong(r.get("memberId"))), content });
			return StubServer.obj("message", "提交成功");
		});

		// category 1 (official notices) is the news of data.json, newest first; other categories hold none.
		// A news item without a page of its own opens the news page.
		s.on("/v3/app/know/dynamics", r -> {
			int size = (int) HomeApi.page(r.get("pageSize"), 20);
			int from = (int) (HomeApi.page(r.get("pageNum"), 1) - 1) * size;
			JsonArray lists = new JsonArray();
			for (int i = st.data.news.size() - 1 - from; "1".equals(r.get("dynamic")) && i >= 0 && lists.size() < size; i--) {
				Data.News n = st.data.news.get(i);
				lists.add(StubServer.obj("acticleType", 1, "title", n.title, "time", n.date, "cont", n.cont,
						"articleUrl", n.reUrl == null || n.reUrl.isEmpty() ? s.url() + "/activity/about/xinwen.html" : s.abs(n.reUrl)));
			}
			return StubServer.obj("lists", lists);
		});

		s.on("/v3/app/crush/report", r -> {
			st.crashReports.add(r.need("crushLog", "日志不能为空"));
			return StubServer.obj();
		});

		// the app's newest version and the separate borrowing app, made on each request
		s.onFile(st.data.version.url, APK, () -> apk("com.dalneto.zhongkedai", st.data.version.version));
		s.onFile("/down/borrow.apk", APK, () -> apk("com.zkp2p.borrow", "1.0"));

		// the web pages of the "know" tab (Activity_Tuoguan); links to app screens call the JSmhandler bridge
		s.onFile("/knowledge/knowzkp2p", HTML, () -> page("了解平台", "<p>注册会员 " + st.members.size() + " 人,累计成交 "
				+ Store.money(st.invested(0, 0)) + " 元。</p>"));
		s.onFile("/knowledge/huodongzone", HTML, () -> page("最新活动",
				"<p><a href=\"javascript:JSmhandler.jumpto('zkd_reg')\">注册有礼</a></p>"
						+ "<p><a href=\"javascript:JSmhandler.jumpto('zkd_invite')\">邀请好友</a></p>"
						+ "<p><a href=\"javascript:JSmhandler.jumpto('zkd_biaolist')\">立即投资</a></p>"));
		s.onFile("/activity/about/xinwen.html", HTML, () -> {
			StringBuilder b = new StringBuilder();
			for (int i = st.data.news.size() - 1; i >= 0; i--) {
				b.append("<h3>").append(esc(st.data.news.get(i).title)).append("</h3><p>")
						.append(esc(st.data.news.get(i).cont)).append("</p>");
			}
			return page("媒体报道", b.toString());
		});
		// the invite screen's rules: the referral rates of data.json
		s.onFile("/activity/invite/rule.html", HTML, () -> page("邀请规则", "<p>好友每笔投资,您得投资额的 "
				+ percent(st.data.invite.commissionRate) + ";好友首次投资,另得投资额的 " + percent(st.data.invite.firstRate) + "。</p>"));
		// every complaint received, newest first
		s.onFile("/knowledge/tucaowall", HTML, () -> {
			StringBuilder b = new StringBuilder();
			for (int i = st.complaints.size() - 1; i >= 0; i--) {
				b.append("<p>").append(esc(st.complaints.get(i)[1])).append("</p>");
			}
			return page("吐槽墙", b.toString());
		});
	}

	static final String APK = "application/vnd.android.package-archive", HTML = "text/html;charset=UTF-8";

	static byte[] page(String title, String body) {
		return ("<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body>" + body + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}

	static String percent(String fraction) {
		return new BigDecimal(fraction).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
	}

	static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A package file: a zip holding the package name and version. */
	static byte[] apk(String pkg, String version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("META-INF/package.txt"));
			zip.write(("package=" + pkg + "\nversion=" + version + "\n").getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

}

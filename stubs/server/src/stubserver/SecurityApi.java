/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Passwords, real name, escrow account, pay password, face-login switch and avatar (api.md §4.1,
 * §4.2, §4.12). The escrow and pay-password pages stand in for the escrow provider's web pages:
 * a form whose submit does the work and sends the browser to /index/state/true or /false.
 */
public class SecurityApi {

	static void register(final StubServer s) {
		final Store st = s.store;
		// sn of an opened page → {memberId, kind}; each page is submitted once
		final Map<String, String[]> opened = new HashMap<>();

		// forgotten password: the legacy screens (ui/) send the code and reset at /app/password/...
		StubServer.Handler sendCode = r -> {
			String mobile = AccountApi.mobile(r);
			if (st.findMember(mobile) == null) {
				throw new StubServer.ApiError("该手机号未注册");
			}
			st.sendCode(mobile);
			return StubServer.obj("message", "验证码已发送");
		};
		s.on("/v3/app/password/send_texting", sendCode);
		s.on("/app/password/send_texting", sendCode);

		s.on("/v3/app/password/verifycode", r -> {
			String code = r.need("code", "验证码不能为空");
			if (!st.checkCode(AccountApi.mobile(r), code)) {
				throw new StubServer.ApiError("验证码错误或已过期");
			}
			return StubServer.obj("message", "验证成功");
		});

		StubServer.Handler reset = r -> {
			String code = r.need("code", "验证码不能为空");
			String mobile = AccountApi.mobile(r);
			Member m = st.findMember(mobile);
			if (m == null || !st.checkCode(mobile, code)) {
				throw new StubServer.ApiError("验证码错误或已过期");
			}
			m.password = password(r.get("password"));
			st.codes.remove(mobile);
			return StubServer.obj("message", "密码重置成功");
		};
		s.on("/v3/app/password/reset", reset);
		s.on("/app/password/reset", reset);

		s.on("/v3/app/password/update", r -> {
			Member m = st.member(r.get("memberId"));
			if (!m.password.equals(r.get("currentPassword"))) {
				throw new StubServer.ApiError("原密码错误");
			}
			m.password = password(r.get("password"));
			return StubServer.obj("message", "密码修改成功");
		});

		// the legacy security center (ui/) sends the same form to /app/identity
		StubServer.Handler realName = r -> {
			Member m = st.member(r.get("memberId"));
			String name = r.need("name", "真实姓名不能为空");
			String idNo = r.need("idNo", "身份证号码不能为空").toUpperCase();
			if (m.idNo != null) {
				throw new StubServer.ApiError("您已实名认证");
			}
			checkIdNo(st, idNo);
			m.name = name;
			m.idNo = idNo;
			return StubServer.obj("message", "实名认证成功");
		};
		s.onStr("/v3/app/createMember/setRealName", realName);
		s.on("/app/identity", realName);

		// the legacy screens (ui/) open the same page
		for (String path : new String[] { "/v3/app/account/escrow/regist", "/app/account/escrow/regist" }) {
			s.on(path, r -> {
				Member m = st.member(r.get("memberId"));
				if (m.escrowAccount != null) {
					throw new StubServer.ApiError("您已开通托管账户");
				}
				return StubServer.obj("url", open(s, opened, m, "escrow"));
			});
		}

		s.onStr("/v3/app/createMember/setPayPassword", r -> {
			Member m = st.member(r.get("memberId"));
			if (m.payPassword != null) {
				return StubServer.obj("flag", "error", "isSetPayPassword", 1, "message", "您已设置过交易密码");
			}
			return StubServer.obj("url", open(s, opened, m, "set"), "isSetPayPassword", 0);
		});
		for (final String kind : new String[] { "update", "findBack" }) {
			s.onStr("/v3/app/createMember/" + kind + "PayPassword", r -> {
				Member m = st.member(r.get("memberId"));
				if (m.payPassword == null) {
					throw new StubServer.ApiError("请先设置交易密码");
				}
				return StubServer.obj("url", open(s, opened, m, kind));
			});
		}

		s.page("/web/form", r -> {
			String sn = r.get("sn");
			String[] p = opened.get(sn);
			if (p == null) {
				return "redirect:/index/state/false";
			}
			StringBuilder html = new StringBuilder("<html><body><form method=\"post\" action=\"/web/submit\">")
					.append("<input type=\"hidden\" name=\"sn\" value=\"").append(sn).append("\">");
			Member m = st.members.get(Long.parseLong(p[0]));
			if ("escrow".equals(p[1]) && (m.name == null || m.idNo == null)) {
				html.append("真实姓名<input type=\"text\" name=\"realName\">")
						.append("身份证号<input type=\"text\" name=\"idNo\">");
			}
			if ("update".equals(p[1])) {
				html.append("原交易密码<input type=\"password\" name=\"oldPayPassword\">");
			} else if ("findBack".equals(p[1])) {
				html.append("身份证号<input type=\"text\" name=\"idNo\">");
			}
			if (!"escrow".equals(p[1])) {
				html.append("交易密码<input type=\"password\" name=\"payPassword\">")
						.append("确认交易密码<input type=\"password\" name=\"rePayPassword\">");
			}
			return html.append("<button type=\"submit\">确定</button></form></body></html>").toString();
		});

		// The provider's answer: the work is done or refused, and the browser goes to the state page.
		s.page("/web/submit", r -> {
			String[] p = opened.remove(r.get("sn"));
			if (p == null) {
				return "redirect:/index/state/false";
			}
			Member m = st.members.get(Long.parseLong(p[0]));
			String pay = r.get("payPassword");
			if ("escrow".equals(p[1])) {
				return OldScreensApi.openEscrow(st, m, r) ? done("托管账户开户成功") : "redirect:/index/state/false";
			}
			boolean ok = pay != null && pay.matches("\\d{6}") && pay.equals(r.get("rePayPassword"));
			if ("update".equals(p[1])) {
				ok &= m.payPassword.equals(r.get("oldPayPassword"));
			} else if ("findBack".equals(p[1])) {
				ok &= m.idNo != null && m.idNo.equalsIgnoreCase(String.valueOf(r.get("idNo")).trim());
			}
			if (ok) {
				m.payPassword = pay;
			}
			return "redirect:/index/state/" + ok;
		});

		// The state pages carry the result for the app's page reader too (JSmhandler.show of the first <pre>),
		// and the text of what was done (HelpWeb looks for it).
		for (final String state : new String[] { "true", "false" }) {
			s.page("/index/state/" + state, r -> "<html><body><pre>{\"flag\":\"" + ("true".equals(state) ? "success" : "error")
					+ "\"}</pre>" + (r.get("message") == null ? "" : "<p>" + r.get("message") + "</p>") + "</body></html>");
		}

		// query sends getLockReslt(pwd), set getAllLockString(pwd) (the text itself under the zklock stand-in)
		s.on("/v3/app/face_detect/set_query_face_on_off", r -> {
			Member m = st.findMember(r.get("username"));
			String pwd = "query".equals(r.get("action")) ? AccountApi.lockValue(r.get("pwd")) : r.get("pwd");
			if (m == null || !m.password.equals(pwd)) {
				throw new StubServer.ApiError("用户名或密码错误");
			}
			String action = r.need("action", "action不能为空");
			if ("set".equals(action)) {
				String onOff = r.need("onOff", "onOff不能为空");
				if (!onOff.matches("[01]")) {
					throw new StubServer.ApiError("onOff不正确");
				}
				m.faceOn = "1".equals(onOff);
			} else if (!"query".equals(action)) {
				throw new StubServer.ApiError("action不正确");
			}
			return StubServer.obj("message", m.faceOn ? "on" : "off");
		});

		s.on("/v3/app/avatar", r -> {
			Member m = st.member(r.get("memberId"));
			byte[] image = r.files.get("file");
			if (image == null || image.length < 3 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
				throw new StubServer.ApiError("请上传JPEG图片");
			}
			m.avatarPath = "/resources/images/avatar/member/" + m.id + "-" + st.nextId() + ".jpg";
			return StubServer.obj("path", m.avatarPath);
		});

		s.on("/v3/app/avatar/save", r -> {
			Member m = st.member(r.get("memberId"));
			String path = r.need("path", "请选择头像");
			if (!path.matches("/resources/images/avatar/[1-6]\\.png")) {
				throw new StubServer.ApiError("头像不存在");
			}
			m.avatarPath = path;
			return StubServer.obj("path", path);
		});
	}

	/** A login password as register takes it: 6-20 characters. */
	static String password(String pwd) {
		if (pwd == null || pwd.length() < 6 || pwd.length() > 20) {
			throw new StubServer.ApiError("密码长度应为6-20位");
		}
		return pwd;
	}

	/** The provider's answer to a page whose job is done: the state page with what was done. */
	static String done(String message) throws java.io.UnsupportedEncodingException {
		return "redirect:/index/state/true?message=" + java.net.URLEncoder.encode(message, "UTF-8");
	}

	/** Opens a provider page for one member and job; returns its URL. */
	static String open(StubServer s, Map<String, String[]> opened, Member m, String kind) {
		String sn = UUID.randomUUID().toString().replace("-", "");
		opened.put(sn, new String[] { m.id + "", kind });
		return s.url() + "/web/form?sn=" + sn;
	}

	/** An id number must be well formed and not yet used by another member; refuses otherwise. */
	static void checkIdNo(Store st, String idNo) {
		if (!idNo.matches("\\d{17}[\\dX]")) {
			throw new StubServer.ApiError("身份证号码不正确");
		}
		for (Member o : st.members.values()) {
			if (idNo.equals(o.idNo)) {
				throw new StubServer.ApiError("该身份证号已被使用");
			}
		}
	}
}

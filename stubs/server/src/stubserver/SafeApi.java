/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

/**
 * The legacy security center's mail and mobile binding with the codes the stand-in sends (its
 * identity form goes to SecurityApi's real-name handler), and the third-party login's binding of
 * a sign-in service's open id to a member (consociation/..., ui/LoginActivity and ShareLogin).
 */
public class SafeApi {

	static void register(final StubServer s) {
		final Store st = s.store;

		s.on("/app/email/send_bind_mail", r -> {
			st.member(r.get("memberId"));
			st.sendCode(email(st, r));
			return StubServer.obj("message", "验证码已发送");
		});

		s.on("/app/email/update_email", r -> {
			Member m = st.member(r.get("memberId"));
			String email = email(st, r);
			st.useCode(email, r.get("code"));
			m.email = email;
			return StubServer.obj("message", "邮箱绑定成功");
		});

		s.on("/app/mobile/send_bind_texting", r -> {
			st.member(r.get("memberId"));
			String mobile = AccountApi.mobile(r);
			if (st.findMember(mobile) != null) {
				throw new StubServer.ApiError("该手机号已被使用");
			}
			st.sendCode(mobile);
			return StubServer.obj("message", "验证码已发送");
		});

		s.on("/app/mobile", r -> {
			Member m = st.member(r.get("memberId"));
			String mobile = AccountApi.mobile(r);
			st.useCode(mobile, r.get("code"));
			m.mobile = mobile;
			return StubServer.obj("message", "手机号绑定成功");
		});

		// the member an open id is bound to logs in with it; an unbound one is refused (the app then binds it)
		for (final String type : new String[] { "qq", "sina" }) {
			s.on("/consociation/" + type + "_find", r -> {
				Member m = boundTo(st, type, r.need("qq".equals(type) ? "openID" : "Uid", "账号不能为空"));
				if (m == null) {
					throw new StubServer.ApiError("该账号未绑定");
				}
				return StubServer.obj("login", LyrApi.paymentInfo(st, m), "message", "登录成功");
			});
		}

		s.on("/consociation/bound", r -> {
			Member m = AccountApi.login(st, r);
			String[] id = openId(st, r);
			m.openIds.put(id[0], id[1]);
			return StubServer.obj("login", LyrApi.paymentInfo(st, m), "message", "绑定成功");
		});

		s.on("/consociation/bound_new", r -> {
			String[] id = openId(st, r);
			String username = r.need("username", "用户名不能为空");
			if (st.findMember(username) != null) {
				throw new StubServer.ApiError("用户名已存在");
			}
			Member m = st.addMember(username, LyrApi.newPassword(r.need("pwd", "密码不能为空")), null, null);
			m.openIds.put(id[0], id[1]);
			return StubServer.obj("login", LyrApi.paymentInfo(st, m), "message", "注册成功");
		});
	}

	/** A well-formed mail address that no member has bound yet. */
	static String email(Store st, StubServer.Req r) {
		String email = r.need("email", "邮箱不能为空");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw new StubServer.ApiError("邮箱格式不正确");
		}
		for (Member o : st.members.values()) {
			if (email.equalsIgnoreCase(o.email)) {
				throw new StubServer.ApiError("该邮箱已被使用");
			}
		}
		return email;
	}

	static Member boundTo(Store st, String type, String openId) {
		for (Member m : st.members.values()) {
			if (openId.equals(m.openIds.get(type))) {
				return m;
			}
		}
		return null;
	}

	/** {type, open id} of a binding request: a known service's id that no member has bound yet. */
	static String[] openId(Store st, StubServer.Req r) {
		String type = r.need("type", "登录类型不能为空"), id = r.need("openID", "账号不能为空");
		if (!"qq".equals(type) && !"sina".equals(type)) {
			throw new StubServer.ApiError("登录类型不正确");
		}
		if (boundTo(st, type, id) != null) {
			throw new StubServer.ApiError("该账号已绑定其他用户");
		}
		return new String[] { type, id };
	}
}

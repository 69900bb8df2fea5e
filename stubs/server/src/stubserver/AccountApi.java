/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Base64;
import java.util.Calendar;

import javax.crypto.Cipher;

/** Register, sms codes, login; and the JLoginBean of an account (api.md §4.1). */
public class AccountApi {

	static void register(final StubServer s) {
		final Store st = s.store;

		s.on("/v3/app/regist/send_regist_texting", r -> {
			sendRegistCode(st, r);
			return StubServer.obj("message", "验证码已发送");
		});

		s.on("/v3/app/regist", r -> StubServer.obj("login", loginBean(s, regist(st, r)), "message", "注册成功"));

		// the newer screens send the password through LockTool.getLockReslt
		s.on("/v3/app/login/login", r -> StubServer.obj("login",
				loginBean(s, login(st, r.get("username"), lockValue(r.need("pwd", "密码不能为空")))), "message", "登录成功"));
	}

	/** The account whose username and password (as typed) the request gives; refuses a missing or wrong password. */
	static Member login(Store st, StubServer.Req r) {
		return login(st, r.get("username"), r.need("pwd", "密码不能为空"));
	}

	static Member login(Store st, String username, String pwd) {
		Member m = st.findMember(username);
		if (m == null || !m.password.equals(pwd)) {
			throw new StubServer.ApiError("用户名或密码错误");
		}
		return m;
	}

	/**
	 * A value the app sent through LockTool.getLockReslt: Des3 under the zklock stand-in's own key of
	 * what its getAllLockString gave (the text itself); null when it is none.
	 */
	static String lockValue(String s) {
		try {
			return new String(OldScreensApi.des3Cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(s)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Sends a registration code to a mobile that no account has yet. */
	static void sendRegistCode(Store st, StubServer.Req r) {
		String mobile = mobile(r);
		if (st.findMember(mobile) != null) {
			throw new StubServer.ApiError("该手机号已注册");
		}
		st.sendCode(mobile);
	}

	/** Opens an account (username, pwd, mobile, capt, referrer); a taken username or mobile is refused. */
	static Member regist(Store st, StubServer.Req r) {
		String username = r.need("username", "用户名不能为空");
		String pwd = r.need("pwd", "密码不能为空");
		String mobile = mobile(r);
		String capt = r.need("capt", "验证码不能为空");
		Member m = st.findMember(username);
		if (m == null) {
			m = st.findMember(mobile);
		}
		if (m != null) {
			throw new StubServer.ApiError(username.equals(m.username) ? "用户名已存在" : "该手机号已注册");
		}
		if (pwd.length() < 6 || pwd.length() > 20) {
			throw new StubServer.ApiError("密码长度应为6-20位");
		}
		if (!st.checkCode(mobile, capt)) {
			throw new StubServer.ApiError("验证码错误或已过期");
		}
		Member referrer = null;
		String ref = r.get("referrer");
		if (ref != null && !ref.trim().isEmpty()) {
			referrer = st.findMember(ref.trim());
			if (referrer == null) {
				throw new StubServer.ApiError("推荐人不存在");
			}
		}
		st.codes.remove(mobile);
		m = st.addMember(username, pwd, mobile, referrer);
		Message welcome = new Message();
		welcome.id = st.nextId();
		welcome.genre = 1;
		welcome.title = "注册成功";
		welcome.cont = "欢迎您," + username + "!";
		welcome.createDate = m.createDate;
		m.messages.add(welcome);
		return m;
	}

	static String mobile(StubServer.Req r) {
		String mobile = r.need("mobile", "手机号不能为空");
		if (!mobile.matches("1\\d{10}")) {
			throw new StubServer.ApiError("手机号不正确");
		}
		return mobile;
	}

	/** JLoginBean (beans/JLoginBean.java @JsonField names), figures computed from the store. */
	public static JsonObject loginBean(StubServer s, Member m) {
		Store st = s.store;
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		BigDecimal invested = st.invested(m.id, 0);
		boolean realName = m.name != null && m.idNo != null;
		boolean card = m.bankCard != null;
		JsonObject bean = StubServer.obj("id", m.id, "username", m.username, "name", m.name, "mobile", m.mobile,
				"idNO", m.idNo, "identityId", m.idNo, "bdsj", true, "identify", realName,
				"isSetRealName", realName ? 1 : 0, "isBindingCard", card ? 1 : 0, "bankFlag", card,
				"bankName", m.bankName, "bankCard", m.bankCard,
				"remainBanacle", Store.money(m.balance), "chinapnrBalance", "0.00",
				"total", Store.money(m.balance.add(invested)),
				"ljsy", Store.money(st.sum(m, "interest", 0)),
				"dayIn", Store.money(st.sum(m, "interest", today.getTimeInMillis())),
				"fee", Store.money(st.sum(m, "fee", 0).negate()),
				"referCode", m.mobile, "referUrl", s.url() + "/regist?referrer=" + m.mobile,
				"isSetPayPassword", m.payPassword != null ? 1 : 0, "payPwd", m.payPassword != null,
				"escrowAccount", m.escrowAccount, "avatarPath", m.avatarPath, "isBindingVerify", false, "mail", false,
				"quick", false, "isQuickPay", false, "quickPay", false, "vip", false,
				"use_exp", false, "exp_on_off", false, "exp_amount", "0.00", "exp_default_amount", "0.00",
				"registRedbagAmount", "0.00", "quickPayBank", m.bankCode);
		OldScreensApi.loginFields(st, m, bean);
		return bean;
	}
}

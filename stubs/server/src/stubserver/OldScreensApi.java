/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * What the older screens (MainTabActivity's tabs) ask for (api.md §4.4-4.9): borrowing index, list,
 * detail, records, income and invest; coupons; assets and investment records; escrow account and bank
 * card; LLPay and bank-list recharge; withdraw. Operations that the escrow provider confirms in a web
 * page wait under a serial number until that page's form is submitted (the provider's confirm step); it
 * leads to the state page (SecurityApi) that the app's page bridge reads.
 */
public class OldScreensApi {

	/** An LLPay pay order made by start_pay. */
	static class Order {
		Member member;
		BigDecimal amount;
		boolean paid;
	}

	static void register(final StubServer s) {
		final Store st = s.store;
		final Map<String, StubServer.Handler> pages = st.providerPages;
		final Map<String, Order> orders = new HashMap<>();

		// the provider's page: a form asking what its job needs; the member's submit (a POST) runs the job once and
		// leads to the state page, a refused one shows the form again with the reason
		s.page("/escrow/page/", r -> {
			String sn = r.path.substring("/escrow/page/".length()), refused = "";
			if (!pages.containsKey(sn)) {
				return MoneyApi.page("可能该服务已经过期，或者您输入的地址有误。", "");
			}
			if ("POST".equals(r.method)) {
				try {
					String done = pages.get(sn).handle(r).get("message").getAsString();
					pages.remove(sn);
					st.providerForms.remove(sn);
					return SecurityApi.done(done);
				} catch (StubServer.ApiError e) {
					refused = e.getMessage();
				}
			}
			return MoneyApi.page("请确认并提交", refused + "<form method=\"post\" action=\"/escrow/page/" + sn + "\">"
					+ st.providerForms.getOrDefault(sn, "") + "<button type=\"submit\">确定</button></form>");
		});

		s.on("/v3/app/borrowing/index/v2", r -> {
			Product found = null;
			for (Product p : st.products.values()) {
				boolean exp = "experience".equals(p.type);
				// a member's own index leaves experience products out; the anonymous one leads with them
				if (ProductApi.surplus(st, p).signum() > 0 && (r.get("memberId") == null ? found == null || exp && !"experience".equals(found.type) : !exp)) {
					found = p;
				}
			}
			if (found == null) {
				throw new StubServer.ApiError("暂无可投项目");
			}
			return StubServer.obj("borrowing", hpsb(st, found));
		});

		s.on("/v3/app/borrowing/list", r -> {
			List<Product> list = new ArrayList<>();
			for (Product p : st.products.values()) {
				if (!"experience".equals(p.type)) {
					list.add(p);
				}
			}
			JsonArray out = new JsonArray();
			for (Product p : AccountInfoApi.page(list, r, "pageNum")) {
				out.add(hpsb(st, p));
			}
			return StubServer.obj("borrowinglist", out);
		});

		// the member's coupons, all of them ({id} is the member id)
		s.on("/v3/app/coupon_code/{id}", r -> StubServer.obj("coupon", coupons(st, st.member(r.vars.get("id")), false)));

		s.on("/v3/app/account/capitalStatistics", r -> {
			Member m = st.member(r.get("id"));
			BigDecimal invest = BigDecimal.ZERO, interest = BigDecimal.ZERO;
			for (Investment i : st.investments) {
				if (i.memberId == m.id) {
					invest = invest.add(i.amount);
					interest = interest.add(income(st.products.get(i.productId), i.amount));
				}
			}
			return StubServer.obj("capitalStatistics", StubServer.obj("balance", Store.money(m.balance), "frozen", "0.00",
					"earnings", Store.money(st.sum(m, "interest", 0)), "daishouInvest", Store.money(invest),
					"daishouEarnings", Store.money(interest), "amount", Store.money(m.balance.add(invest).add(interest))));
		});

		s.on("/v3/app/account/investment/investing", r -> investBeans(st, r, "investing"));
		s.on("/v3/app/account/recoveryList/{type}", r -> investBeans(st, r, r.vars.get("type")));

		// the provider's bind page asks for the card: bankCardNo and bankCode
		final StubServer.Handler bindCard = r -> {
			final Member m = st.member(r.get("memberId"));
			if (m.escrowAccount == null) {
				throw new StubServer.ApiError("请先开通托管账户");
			}
			String sn = page(s, pages, q -> {
				String no = q.need("bankCardNo", "银行卡号不能为空");
				String code = q.need("bankCode", "请选择银行");
				Data.Bank bank = null;
				for (Data.Bank b : st.data.banks) {
					if (b.code.equals(code)) {
						bank = b;
					}
				}
				if (!no.matches("\\d{12,19}") || bank == null) {
					throw new StubServer.ApiError("银行卡信息有误");
				}
				if (m.bankCard != null) {
					throw new StubServer.ApiError("您已绑定银行卡");
				}
				m.bankCard = no;
				m.bankName = bank.name;
				return StubServer.obj("message", "添加银行卡成功");
			});
			StringBuilder form = new StringBuilder("银行卡号<input type=\"text\" name=\"bankCardNo\">银行<select name=\"bankCode\">");
			for (Data.Bank b : st.data.banks) {
				form.append("<option value=\"").append(b.code).append("\">").append(b.name).append("</option>");
			}
			st.providerForms.put(sn, form.append("</select>").toString());
			return StubServer.obj("bank_url", s.url() + "/escrow/page/" + sn);
		};
		s.on("/v3/app/account/escrow/bind_card", bindCard);
		// the legacy screens (ui/) add a card through the same page
		s.on("/app/account/escrow/bind_card", bindCard);

		s.on("/v3/app/llpay/query_chinapr_bind_card", r -> StubServer.obj("withdrawCard", withdrawCard(st, st.member(r.get("userId")))));

		s.on("/v3/app/llpay/query_business_info", r -> {
			Member m = st.member(r.get("userId"));
			JsonArray cards = new JsonArray();
			for (String no : m.agreements) {
				cards.add(StubServer.obj("no_agree", "AG" + no, "card_no", no.substring(no.length() - 4),
						"bank_code", bankCode(st, m.bankName), "bank_name", m.bankName, "card_type", "2", "bind_mobile", m.mobile));
			}
			Data.LLPay ll = st.data.llpay;
			return StubServer.obj("business", StubServer.obj("partner", des3(ll.partner), "md5_key", des3(ll.md5Key),
					"rsa_key", des3(ll.rsaKey)), "bindcards", cards, "withdrawCard", withdrawCard(st, m));
		});

		s.on("/v3/app/llpay/query_deposit", r -> StubServer.obj("money", Store.money(quota(st, st.member(r.get("userId"))))));

		s.on("/v3/app/llpay/require_pay", r -> {
			payAmount(st, st.member(r.get("userId")), r);
			return StubServer.obj("message", "可以支付");
		});

		s.on("/v3/app/llpay/start_pay", r -> {
			Member m = st.member(r.get("userId"));
			Order o = new Order();
			o.member = m;
			o.amount = payAmount(st, m, r);
			String no = "LL" + st.nextId();
			orders.put(no, o);
			return StubServer.obj("order", StubServer.obj("no_order", no, "money_order", Store.money(o.amount),
					"id_no", m.idNo, "acct_name", m.name, "risk_item", "{\"frms_ware_category\":\"4.0\"}",
					"oid_partner", st.data.llpay.partner));
		});

		// the SDK's result; only a paid order of the gateway's ("0000", SUCCESS) is credited, once
		s.on("/v3/app/llpay/trade/app/callback", r -> {
			Member m = st.member(r.get("userId"));
			JsonObject res = JsonParser.parseString(r.need("sync_call_back_json", "支付结果为空")).getAsJsonObject();
			Order o = orders.get(res.has("no_order") ? res.get("no_order").getAsString() : "");
			if (o == null || o.member != m) {
				throw new StubServer.ApiError("订单不存在");
			}
			if (!"0000".equals(res.get("ret_code").getAsString()) || !res.has("result_pay")
					|| !"SUCCESS".equals(res.get("result_pay").getAsString())) {
				throw new StubServer.ApiError("支付未完成");
			}
			if (!o.paid) {
				o.paid = true;
				st.post(m, "recharge", o.amount, BigDecimal.ZERO, "连连充值");
				// the card that paid is bound to LLPay from now on (an agreement)
				if (m.bankCard != null && !m.agreements.contains(m.bankCard)) {
					m.agreements.add(m.bankCard);
				}
			}
			return StubServer.obj("message", "充值成功");
		});

		s.on("/v3/app/recharge/v2/getUseBankList", r -> {
			JsonArray b2c = new JsonArray(), qp = new JsonArray();
			for (Data.Bank b : st.data.banks) {
				JsonObject o = StubServer.obj("id", b.code, "code", b.code, "name", b.name, "priority", b.priority,
						"llQuato", b.llQuato, "hfQuato", b.hfQuato);
				if (b.quick) {
					qp.add(o);
				}
				if (b.netBank) {
					b2c.add(o);
				}
			}
			return StubServer.obj("datas", StubServer.obj("B2C", b2c, "QP", qp));
		});

		s.on("/v3/app/recharge/v2/recharge", r -> {
			final Member m = st.member(r.get("id"));
			final BigDecimal amount = amount(r.need("amount", "充值金额不能为空"));
			r.need("bankName", "请选择银行");
			if (m.escrowAccount == null) {
				throw new StubServer.ApiError("请先开通托管账户");
			}
			String sn = page(s, pages, q -> {
				st.post(m, "recharge", amount, BigDecimal.ZERO, "网银充值");
				return StubServer.obj("message", "充值成功");
			});
			return StubServer.obj("url", s.url() + "/escrow/page/" + sn);
		});

		s.on("/v3/app/withdrawal/withdrawApp", r -> {
			final Member m = st.member(r.get("memberId"));
			final BigDecimal amount = amount(r.need("amount", "提现金额不能为空"));
			if (!m.password.equals(r.get("password"))) {
				throw new StubServer.ApiError("登录密码错误,请重新登录");
			}
			if (m.bankCard == null) {
				throw new StubServer.ApiError("请先绑定银行卡");
			}
			// the older screens' own fee rule: 0.3%, at least 2
			final BigDecimal fee = amount.multiply(new BigDecimal("0.003")).max(new BigDecimal("2"));
			paidOut(m, amount, fee);
			String sn = page(s, pages, q -> {
				st.post(m, "withdraw", BigDecimal.ZERO, paidOut(m, amount, fee), "提现");
				st.post(m, "fee", BigDecimal.ZERO, fee, "提现手续费");
				return StubServer.obj("message", "提现成功");
			});
			return StubServer.obj("tixian_url", s.url() + "/escrow/page/" + sn);
		});
	}

	/**
	 * What an older-screen withdrawal pays out: the amount, with the fee on top; where the two pass the
	 * balance (the screen offers the whole balance), the fee comes out of the amount.
	 */
	static BigDecimal paidOut(Member m, BigDecimal amount, BigDecimal fee) {
		BigDecimal out = m.balance.compareTo(amount.add(fee)) < 0 ? amount.subtract(fee) : amount;
		if (m.balance.compareTo(amount) < 0 || out.signum() <= 0) {
			throw new StubServer.ApiError("余额不足");
		}
		return out;
	}

	/**
	 * The login bean's escrow and experience fields. A member holds the experience money from sign-up
	 * until it is invested (JLoginBean: use_exp = spent, exp_on_off = held).
	 */
	static void loginFields(Store st, Member m, JsonObject bean) {
		bean.addProperty("escrowAccount", m.escrowAccount);
		bean.addProperty("use_exp", m.expUsed);
		bean.addProperty("exp_on_off", !m.expUsed);
		bean.addProperty("exp_amount", m.expUsed ? "0" : st.data.experienceAmount);
		bean.addProperty("exp_default_amount", st.data.experienceAmount);
		bean.addProperty("registRedbagAmount", m.escrowAccount == null ? "0" : st.data.escrowRedbag);
		bean.addProperty("quickBankCard", m.bankCard);
	}

	/**
	 * The escrow provider opens the member's account (SecurityApi's escrow form): a member who has given
	 * no real name gives it there. Returns whether it opened.
	 */
	static boolean openEscrow(Store st, Member m, StubServer.Req q) {
		if (m.escrowAccount != null) {
			return false;
		}
		if (m.name == null || m.idNo == null) {
			String name = q.get("realName"), idNo = q.get("idNo");
			if (name == null || name.trim().isEmpty() || idNo == null || idNo.trim().isEmpty()) {
				return false;
			}
			try {
				SecurityApi.checkIdNo(st, idNo.trim().toUpperCase());
			} catch (StubServer.ApiError e) {
				return false;
			}
			m.name = name.trim();
			m.idNo = idNo.trim().toUpperCase();
		}
		m.escrowAccount = "ESC" + (100000 + m.id);
		if (new BigDecimal(st.data.escrowRedbag).signum() > 0) {
			long now = System.currentTimeMillis();
			st.grantCoupon(m, "托管红包", new BigDecimal(st.data.escrowRedbag), new BigDecimal("100"), now, now + 30L * 24 * 3600 * 1000);
		}
		return true;
	}

	static String page(StubServer s, Map<String, StubServer.Handler> pages, StubServer.Handler op) {
		String sn = "P" + s.store.nextId();
		pages.put(sn, op);
		return sn;
	}

	static BigDecimal amount(String s) {
		try {
			BigDecimal v = new BigDecimal(s.trim());
			if (v.signum() > 0) {
				return v;
			}
		} catch (NumberFormatException e) {
		}
		throw new StubServer.ApiError("金额不正确");
	}

	/** Expected interest: the app's own reckoning, rate% × amount × days / 365 (a month counts 30 days). */
	static BigDecimal income(Product p, BigDecimal amount) {
		int days = p.period * ("month".equals(p.periodUnit) ? 30 : "year".equals(p.periodUnit) ? 365 : 1);
		return amount.multiply(new BigDecimal(p.interestRate)).multiply(new BigDecimal(days))
				.divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP);
	}

	static void checkInvest(Store st, Member m, Product p, BigDecimal amount) {
		if (amount.compareTo(ProductApi.surplus(st, p)) > 0) {
			throw new StubServer.ApiError("投资金额超过项目剩余可投金额");
		}
		// experience money is the platform's: no escrow account or balance needed
		if (m.expUsed || amount.compareTo(new BigDecimal(st.data.experienceAmount)) != 0) {
			throw new StubServer.ApiError("体验金不可用");
		}
	}

	/** The member's coupons in the store, all or those usable now. */
	static JsonArray coupons(Store st, Member m, boolean usableOnly) {
		long now = System.currentTimeMillis();
		JsonArray out = new JsonArray();
		for (Coupon c : st.coupons) {
			if (c.memberId == m.id && (!usableOnly || c.usable(null, now))) {
				out.add(StubServer.obj("id", c.id, "name", c.name, "title", c.name, "amount", Store.money(c.amount),
						"balance", Store.money(c.amount), "reuseRatio", "0", "minimumAmount", Store.money(c.minimumAmount),
						"startDate", c.startDate, "endDate", c.endDate, "createDate", c.createDate, "used", c.used));
			}
		}
		return out;
	}

	/**
	 * The experience product is invested in with the platform's experience money, on the provider's page
	 * (ProductApi's invest hands it here).
	 */
	static JsonObject investExperience(final StubServer s, final Member m, final Product p, final BigDecimal amount) {
		final Store st = s.store;
		checkInvest(st, m, p, amount);
		String sn = page(s, st.providerPages, q -> {
			checkInvest(st, m, p, amount);
			Investment i = new Investment();
			i.id = st.nextId();
			i.memberId = m.id;
			i.productId = p.id;
			i.amount = amount;
			i.createDate = System.currentTimeMillis();
			st.investments.add(i);
			m.expUsed = true;
			return StubServer.obj("message", "投资成功");
		});
		return ProductApi.share(s, m, StubServer.obj("invest_url", s.url() + "/escrow/page/" + sn));
	}

	/** HomePage_Sign_Bean of a product, progress and surplus computed from the investments. */
	static JsonObject hpsb(Store st, Product p) {
		BigDecimal invested = p.money.subtract(ProductApi.surplus(st, p));
		BigDecimal progress = invested.divide(p.money, 4, RoundingMode.DOWN);
		int count = 0;
		for (Investment i : st.investments) {
			if (i.productId == p.id) {
				count++;
			}
		}
		return StubServer.obj("borrowingID", p.id, "id", p.id, "title", p.title, "money", Store.money(p.money),
				"progress", progress.multiply(new BigDecimal(100)).intValue(), "progressBigDecimal", progress.toPlainString(),
				"type", p.type, "interestRate", p.interestRate, "period", p.period, "periodUnit", p.periodUnit,
				"repaymentMethod", p.repaymentMethod, "repaymentMethods", p.repaymentMethod,
				"investmentMinimum", Store.money(p.investmentMinimum), "investmentMaximum", Store.money(p.investmentMaximum),
				"surplusAmount", Store.money(ProductApi.surplus(st, p)), "balanceInvestAmount", Store.money(ProductApi.surplus(st, p)),
				"countInvestmentRecord", count, "investmentRebateRate", "0", "newBorrowingFlag", false);
	}

	/** A member's investments in one state: investing while the product raises money, recovering once it is full. */
	static JsonObject investBeans(Store st, StubServer.Req r, String state) {
		Member m = st.member(r.get("id"));
		List<Investment> list = new ArrayList<>();
		for (Investment i : st.investments) {
			Product p = st.products.get(i.productId);
			if (i.memberId == m.id && state.equals(ProductApi.surplus(st, p).signum() > 0 ? "investing" : "recovering")) {
				list.add(0, i);
			}
		}
		JsonArray out = new JsonArray();
		for (Investment i : AccountInfoApi.page(list, r, "pageNum")) {
			Product p = st.products.get(i.productId);
			// capital and interest repaid so far, by the holding's repayment plan
			BigDecimal paidCapital = BigDecimal.ZERO, paidInterest = BigDecimal.ZERO;
			for (AccountInfoApi.Plan k : AccountInfoApi.plans(st, i)) {
				if (k.no <= AccountInfoApi.paid(st, i)) {
					paidCapital = paidCapital.add(k.capital);
					paidInterest = paidInterest.add(k.interest);
				}
			}
			out.add(StubServer.obj("type", p.type, "state", state, "title", p.title, "borrower", p.title,
					"period", p.period, "periodUnit", p.periodUnit, "yearRate", p.interestRate,
					"expectedRevenue", Store.money(income(p, i.amount)), "borrowingAmount", Store.money(i.amount),
					"amount", Store.money(i.amount), "borrowingId", p.id, "borrowedAmount", Store.money(p.money),
					"paiedAmount", Store.money(paidCapital), "recoveredReturn", Store.money(paidInterest),
					"nextRecoveryDate", nextRecovery(p, i.createDate)));
		}
		return StubServer.obj("investBeans", out);
	}

	/** First repayment: a month after investing for monthly products, at the end of the term otherwise. */
	static long nextRecovery(Product p, long invested) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(invested);
		if ("month".equals(p.periodUnit)) {
			c.add(Calendar.MONTH, 1);
		} else {
			c.add("year".equals(p.periodUnit) ? Calendar.YEAR : Calendar.DATE, p.period);
		}
		return c.getTimeInMillis();
	}

	static JsonObject withdrawCard(Store st, Member m) {
		if (m.bankCard == null) {
			return null;
		}
		return StubServer.obj("bankCardCode", bankCode(st, m.bankName), "bankCardNo", m.bankCard, "validIdNo", m.idNo,
				"userName", m.name);
	}

	static String bankCode(Store st, String name) {
		for (Data.Bank b : st.data.banks) {
			if (b.name.equals(name)) {
				return b.code;
			}
		}
		return null;
	}

	/** What a member may still recharge through LLPay today. */
	static BigDecimal quota(Store st, Member m) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		BigDecimal done = BigDecimal.ZERO;
		for (Record rec : m.records) {
			if ("recharge".equals(rec.type) && "连连充值".equals(rec.memo) && rec.createDate >= c.getTimeInMillis()) {
				done = done.add(rec.credit);
			}
		}
		return new BigDecimal(st.data.llpay.dailyQuota).subtract(done).max(BigDecimal.ZERO);
	}

	static BigDecimal payAmount(Store st, Member m, StubServer.Req r) {
		BigDecimal amount = amount(r.need("payTransfer", "充值金额不能为空"));
		if (m.name == null || m.idNo == null) {
			throw new StubServer.ApiError("请先实名认证");
		}
		if (amount.compareTo(quota(st, m)) > 0) {
			throw new StubServer.ApiError("超过今日可充值额度");
		}
		return amount;
	}

	/** The business keys travel 3DES-encrypted under the zklock stand-in's own key, as the app decodes them. */
	static String des3(String s) throws Exception {
		return java.util.Base64.getEncoder().encodeToString(des3Cipher(Cipher.ENCRYPT_MODE).doFinal(s.getBytes("UTF-8")));
	}

	/** The app's Des3 under the zklock stand-in's own key and IV. */
	static Cipher des3Cipher(int mode) throws Exception {
		Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
		c.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(
				new DESedeKeySpec("zklockStandInOwn3desKey0".getBytes())), new IvParameterSpec("zkStdIv8".getBytes()));
		return c;
	}
}

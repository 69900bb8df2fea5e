/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The legacy /app/... endpoints that the oldest screens (ui/, api.md §7) call through
 * HttpRequester, ZkpApiClient and AccountRequester. Their replies are read into model.IEntity,
 * PaymentInfo and BorrowingDetail, so they carry only those beans' fields.
 */
public class LyrApi {

	static void register(final StubServer s) {
		final Store st = s.store;
		for (Data.SeedLoan d : st.data.loans) {
			Loan l = new Loan();
			l.id = st.nextId();
			l.memberId = st.findMember(d.username).id;
			l.type = d.type;
			l.title = d.title;
			l.amount = new BigDecimal(d.amount);
			l.rate = new BigDecimal(d.rate);
			l.period = d.period;
			l.repaymentMethod = d.repaymentMethod;
			l.purpose = d.purpose;
			l.createDate = l.lentDate = System.currentTimeMillis() - d.lentDaysAgo * 24L * 3600 * 1000;
			st.loans.add(l);
		}

		// the site's login page, which the screens' 充值 open: the member logs in there and recharges the
		// escrow account on the provider's page it leads to
		s.page("/login", r -> {
			String refused = "";
			if ("POST".equals(r.method)) {
				final Member m = st.findMember(r.get("username"));
				if (m == null || !m.password.equals(r.get("password"))) {
					refused = "用户名或密码错误";
				} else if (m.escrowAccount == null) {
					refused = "请先开通托管账户";
				} else {
					String sn = OldScreensApi.page(s, st.providerPages, q -> {
						st.post(m, "recharge", OldScreensApi.amount(q.need("amount", "充值金额不能为空")), BigDecimal.ZERO, "充值");
						return StubServer.obj("message", "充值成功");
					});
					st.providerForms.put(sn, "充值金额<input type=\"text\" name=\"amount\">");
					return "redirect:/escrow/page/" + sn;
				}
			}
			return MoneyApi.page("登录", refused + "<form method=\"post\" action=\"/login\">用户名<input type=\"text\" name=\"username\">"
					+ "密码<input type=\"password\" name=\"password\"><button type=\"submit\">登录</button></form>");
		});

		s.on("/app/login", r -> StubServer.obj("login", paymentInfo(st, AccountApi.login(st, r)), "message", "登录成功"));

		s.on("/app/regist/send_regist_texting", r -> {
			AccountApi.sendRegistCode(st, r);
			return StubServer.obj("message", "验证码已发送");
		});

		s.on("/app/regist", r -> StubServer.obj("login", paymentInfo(st, AccountApi.regist(st, r)), "message", "注册成功"));

		s.on("/app/ad/ad", r -> {
			JsonArray ads = new JsonArray();
			for (Data.Ad ad : st.data.ads) {
				// a path on the site host (HomeFragment puts the host before it)
				ads.add(StubServer.obj("url", ad.path));
			}
			return StubServer.obj("adBeans", ads);
		});

		s.on("/app/update/update", r -> {
			Data.Version v = st.data.version;
			return StubServer.obj("version", StubServer.obj("filename", v.url.substring(v.url.lastIndexOf('/') + 1),
					"version", v.version, "url", s.abs(v.url)));
		});

		// a page of loans of one type ("count" of them); the status is in "title" (BorrowingDetail); the
		// transfer zone's are the transfers on sale
		s.on("/app/borrowing", r -> {
			String type = r.need("type", "类型不能为空");
			int count = Integer.parseInt(r.need("count", "数量不能为空"));
			JsonArray list = new JsonArray();
			for (Product p : st.products.values()) {
				if (p.type.equals(type) && list.size() < count) {
					list.add(borrowing(st, p));
				}
			}
			for (Transfer t : st.transfers) {
				if ("transfer".equals(type) && t.left().signum() > 0 && list.size() < count) {
					list.add(transfer(st, t));
				}
			}
			return StubServer.obj("title", "success", "borrowingList", list);
		});

		// a loan's id is a product's or a transfer's of the transfer zone (their ids never meet)
		s.on("/app/borrowing/{id}/detail", r -> {
			Product p = product(st, r.vars.get("id"));
			Transfer t = onSale(st, r.vars.get("id"));
			if (p == null && t == null) {
				return StubServer.obj("title", "error", "message", "借款不存在");
			}
			return StubServer.obj("title", "success", "borrowing", p != null ? borrowing(st, p) : transfer(st, t));
		});

		s.on("/app/borrowing/{id}/record", r -> {
			Product p = product(st, r.vars.get("id"));
			Transfer t = onSale(st, r.vars.get("id"));
			if (p == null && t == null) {
				throw new StubServer.ApiError("借款不存在");
			}
			JsonArray records = new JsonArray();
			for (Investment i : st.investments) {
				if (t != null ? i.transferId == t.id : i.productId == p.id && i.transferId == 0) {
					records.add(StubServer.obj("investor", st.members.get(i.memberId).username, "amount", i.amount,
							"createDate", String.valueOf(i.createDate), "operationMethod", "manual"));
				}
			}
			return StubServer.obj("recordBean", records);
		});

		// a bid is paid on the escrow host's page (MoneyApi's pay page): booked when the member confirms it there;
		// a bid on a transfer buys that part of it as the newer screens' purchase does
		s.on("/app/borrowing/{id}/invest", r -> {
			final Member m = st.member(r.get("memberId"));
			final Product p = product(st, r.vars.get("id"));
			final Transfer t = onSale(st, r.vars.get("id"));
			if (p == null && t == null) {
				throw new StubServer.ApiError("借款不存在");
			}
			BigDecimal amount;
			try {
				amount = new BigDecimal(r.need("amount", "请输入金额"));
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError("金额不正确");
			}
			BigDecimal minimum = t != null ? t.minimum : p.investmentMinimum;
			BigDecimal remain = t != null ? t.left() : ProductApi.surplus(st, p);
			if (amount.compareTo(minimum) < 0 && amount.compareTo(remain) < 0) {
				throw new StubServer.ApiError("投资金额不能小于" + minimum);
			}
			if (t == null && p.investmentMaximum.signum() > 0 && amount.compareTo(p.investmentMaximum) > 0) {
				throw new StubServer.ApiError("投资金额不能大于" + p.investmentMaximum);
			}
			if (amount.compareTo(remain) > 0) {
				throw new StubServer.ApiError("可投金额不足");
			}
			if (m.balance.compareTo(t != null ? ProductApi.cost(st, t, amount) : amount) < 0) {
				throw new StubServer.ApiError("可用余额不足");
			}
			if (t != null) {
				ProductApi.checkBuy(st, m, t, amount);
			}
			final BigDecimal bid = amount;
			MoneyApi.Order o = ProductApi.order(st, m, new java.util.concurrent.Callable<String>() {
				@Override
				public String call() {
					if (t != null) {
						ProductApi.buy(st, m, t, bid);
						return null;
					}
					if (m.balance.compareTo(bid) < 0 || bid.compareTo(ProductApi.surplus(st, p)) > 0) {
						throw new StubServer.ApiError("可用余额不足");
					}
					st.invest(m, p, bid, System.currentTimeMillis());
					return null;
				}
			});
			return StubServer.obj("invest_url", s.url() + "/escrow/pay/" + o.sn);
		});

		// fund records, newest first; createDate in epoch ms as the screen formats it
		s.on("/app/account/traderecord/{id}", r -> {
			Member m = st.member(r.vars.get("id"));
			JsonArray list = new JsonArray();
			for (int i = m.records.size() - 1; i >= 0; i--) {
				Record rec = m.records.get(i);
				list.add(StubServer.obj("type", rec.credit.signum() > 0 ? "credit" : "debit", "memo", MEMOS.get(rec.type),
						"credit", rec.credit, "debit", rec.debit, "balance", rec.balance, "createDate", rec.createDate));
			}
			return StubServer.obj("capitalBeans", list);
		});

		// the member's loans still being paid back (recovering) or paid back (recovered): a loan's
		// money comes back monthly over its period from the day of the investment
		s.on("/app/account/recoveryList/{state}", r -> {
			Member m = st.member(r.get("id"));
			boolean recovering = "recovering".equals(r.vars.get("state"));
			JsonArray list = new JsonArray();
			long now = System.currentTimeMillis();
			for (Investment i : st.investments) {
				Product p = st.products.get(i.productId);
				if (i.memberId == m.id && (monthsAfter(i.createDate, p.period) > now) == recovering) {
					long next = i.createDate;
					while (recovering && next <= now) {
						next = monthsAfter(next, 1);
					}
					list.add(StubServer.obj("title", p.title, "borrower", p.title, "type", p.type, "amount", i.amount,
							"yearRate", new BigDecimal(p.interestRate), "period", p.period, "periodUnit", p.periodUnit,
							"recoveredReturn", recovering ? BigDecimal.ZERO : i.amount,
							"nextRecoveryDate", recovering ? String.valueOf(next) : null));
				}
			}
			return StubServer.obj("investBeans", list);
		});

		// an application waits for the platform's inquiry (progress "inquiring")
		s.on("/app/loan/{type}/apply", r -> {
			Loan l = new Loan();
			l.memberId = st.member(r.get("memberId")).id;
			l.type = r.vars.get("type");
			try {
				l.amount = new BigDecimal(r.need("amount", "请输入借款金额"));
				l.period = Integer.parseInt(r.need("period", "请输入借款期限"));
				l.rate = new BigDecimal(r.need("interestRate", "请输入年利率"));
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError("请输入正确的数字");
			}
			if (l.amount.signum() <= 0 || l.period < 1 || l.period > 24) {
				throw new StubServer.ApiError("借款金额或期限不正确");
			}
			if (l.rate.compareTo(BigDecimal.TEN) < 0 || l.rate.compareTo(new BigDecimal(24)) > 0) {
				throw new StubServer.ApiError("借款年利率为10%-24%");
			}
			l.title = r.need("title", "请输入借款标题");
			l.repaymentMethod = r.need("repaymentMethod", "请选择还款方式");
			l.purpose = r.need("purpose", "请输入借款用途");
			l.id = st.nextId();
			l.createDate = System.currentTimeMillis();
			st.loans.add(l);
			return StubServer.obj("message", "申请成功");
		});

		s.on("/app/account/borrowings/{id}", r -> {
			Member m = st.member(r.vars.get("id"));
			JsonArray list = new JsonArray();
			for (Loan l : st.loans) {
				if (l.memberId == m.id) {
					list.add(StubServer.obj("id", l.id, "title", l.title, "type", l.type, "money", l.amount.intValue(),
							"annuaLrate", l.rate, "period", l.period, "periodUnit", "month", "repaymentMethod", l.repaymentMethod,
							"purpose", l.purpose, "progress", progress(l), "createDate", String.valueOf(l.createDate)));
				}
			}
			return StubServer.obj("borrowingBeans", list);
		});

		// the member's lent loans still being paid back, as model.BorrowingProduct rows the way
		// BorrowingItemAdapter shows them: feeRate the next installment (the row's heading), minAmount
		// the amount, maxAmount the yearly rate, description the next due date, interestRate capital
		// plus interest, productName what is paid, penaltyRate what is left; an installment is paid
		// on its due date
		s.on("/app/account/repaying/{id}", r -> {
			Member m = st.member(r.vars.get("id"));
			long now = System.currentTimeMillis();
			JsonArray list = new JsonArray();
			for (Loan l : st.loans) {
				if (l.memberId != m.id || l.lentDate == 0) {
					continue;
				}
				BigDecimal total = BigDecimal.ZERO, paid = BigDecimal.ZERO;
				AccountInfoApi.Plan next = null;
				for (AccountInfoApi.Plan k : plans(l)) {
					BigDecimal due = k.capital.add(k.interest);
					total = total.add(due);
					paid = k.date <= now ? paid.add(due) : paid;
					next = next == null && k.date > now ? k : next;
				}
				if (next != null) {
					list.add(StubServer.obj("type", l.type, "minAmount", l.amount, "maxAmount", l.rate, "term", l.period,
							"periodUnit", "month", "feeRate", next.capital.add(next.interest), "description", String.valueOf(next.date),
							"interestRate", total, "productName", Store.money(paid), "penaltyRate", total.subtract(paid)));
				}
			}
			return StubServer.obj("repaymentBeans", list);
		});

		// a member holds at most one card; the screens show its number from "cardType" and
		// edit or delete it by "bankId"
		s.on("/app/bankCard/list", r -> {
			Member m = st.member(r.get("memberId"));
			JsonArray cards = new JsonArray();
			if (m.bankCard != null) {
				cards.add(StubServer.obj("id", m.id, "bankId", m.id, "bankName", m.bankName, "cardNumber", m.bankCard,
						"cardType", m.bankCard));
			}
			return StubServer.obj("bankCardBeans", cards);
		});

		s.on("/app/opinion", r -> {
			Member m = st.member(r.get("memberId"));
			Message o = new Message();
			o.id = st.nextId();
			o.title = m.username;
			o.cont = r.need("cont", "请输入反馈内容");
			o.createDate = System.currentTimeMillis();
			st.opinions.add(o);
			return StubServer.obj("message", "感谢您的反馈");
		});

		// a loan's comments, oldest first, each under its author's name (title)
		s.on("/app/borrowing/{id}/comments", r -> {
			JsonArray list = new JsonArray();
			for (Message c : st.comments.getOrDefault(loanId(st, r.vars.get("id")), new ArrayList<Message>())) {
				list.add(StubServer.obj("commentator", c.title, "cont", c.cont, "createDate", c.createDate));
			}
			return StubServer.obj("commentBeans", list);
		});

		s.on("/app/borrowing/{id}/comment", r -> {
			Member m = st.member(r.get("memberId"));
			long id = loanId(st, r.vars.get("id"));
			Message c = new Message();
			c.id = st.nextId();
			c.title = m.username;
			c.cont = r.need("content", "请输入留言").trim();
			c.createDate = System.currentTimeMillis();
			if (!st.comments.containsKey(id)) {
				st.comments.put(id, new ArrayList<Message>());
			}
			st.comments.get(id).add(c);
			return StubServer.obj("message", "留言成功");
		});

		// the member's one card is changed with an sms code sent to the member's mobile
		s.on("/app/bankCard/send_texting", r -> {
			Member m = st.member(r.get("memberId"));
			if (m.bankCard == null) {
				throw new StubServer.ApiError("请先绑定银行卡");
			}
			st.sendCode(m.mobile);
			return StubServer.obj("message", "验证码已发送");
		});

		// the card to change: id is its bank's, cardNumber its branch, cardType its number (BankCardUpdate)
		s.on("/app/bankCard/{id}/edit", r -> {
			Member m = cardOf(st, r);
			JsonArray banks = new JsonArray();
			Data.Bank own = null;
			for (Data.Bank b : st.data.banks) {
				banks.add(StubServer.obj("id", Long.parseLong(b.id), "name", b.name));
				own = b.name.equals(m.bankName) ? b : own;
			}
			return StubServer.obj("banks", banks, "bankCard", StubServer.obj("id", own == null ? null : Long.parseLong(own.id),
					"bankName", m.bankName, "cardNumber", m.bankBranch, "cardType", m.bankCard));
		});

		s.on("/app/bankCard/{id}/modify", r -> {
			Member m = cardOf(st, r);
			Data.Bank bank = null;
			for (Data.Bank b : st.data.banks) {
				bank = b.id.equals(r.get("bankId")) ? b : bank;
			}
			if (bank == null) {
				throw new StubServer.ApiError("请选择银行");
			}
			String card = r.need("card", "请输入银行卡号").trim();
			if (!card.matches("\\d{15,19}")) {
				throw new StubServer.ApiError("请输入15至19位银行卡号");
			}
			st.useCode(m.mobile, r.get("code"));
			m.bankName = bank.name;
			m.bankCode = bank.code;
			m.bankCard = card;
			m.bankBranch = r.need("branchName", "请输入开户支行");
			return StubServer.obj("message", "修改成功");
		});

		// auto-bid settings (SummaryBean: balance the amount, total/fee the lowest/highest rate,
		// period/pageCount the shortest/longest term, rate the amount kept back)
		s.on("/app/auto_investment/{id}", r -> {
			AutoBid a = st.autoBids.get(st.member(r.vars.get("id")).id);
			if (a == null) {
				a = new AutoBid();
			}
			return StubServer.obj("bean", StubServer.obj("balance", a.amount, "total", a.rateMin, "fee", a.rateMax,
					"period", a.periodMin, "pageCount", a.periodMax, "rate", a.reserve, "enabled", a.enabled));
		});

		s.on("/app/auto_investment/{id}/setting", r -> {
			Member m = st.member(r.vars.get("id"));
			AutoBid a = new AutoBid();
			try {
				a.amount = new BigDecimal(r.need("amount", "请输入投标金额"));
				a.reserve = new BigDecimal(r.need("reserve", "请输入保留金额"));
				a.rateMin = Integer.parseInt(r.need("interestRateMinimum", "请选择利率"));
				a.rateMax = Integer.parseInt(r.need("interestRateMaximum", "请选择利率"));
				a.periodMin = Integer.parseInt(r.need("periodMinimum", "请选择期限"));
				a.periodMax = Integer.parseInt(r.need("periodMaximum", "请选择期限"));
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError("请输入正确的数字");
			}
			if (a.amount.signum() <= 0 || a.reserve.signum() < 0) {
				throw new StubServer.ApiError("金额不正确");
			}
			if (a.rateMin > a.rateMax || a.periodMin > a.periodMax) {
				throw new StubServer.ApiError("最小值不能大于最大值");
			}
			a.enabled = Boolean.parseBoolean(r.get("enabled"));
			st.autoBids.put(m.id, a);
			return StubServer.obj("message", "修改成功");
		});

		// the passwords of the security screens come RSA-encrypted (hex) under this key
		s.on("/app/account/before_update", r -> {
			RSAPublicKey k = (RSAPublicKey) st.rsaKey().getPublic();
			return StubServer.obj("rsaBean", StubServer.obj("modulus", k.getModulus().toString(16),
					"exponent", k.getPublicExponent().toString(16)));
		});

		s.on("/app/password/update", r -> {
			Member m = st.member(r.get("memberId"));
			if (!m.password.equals(decrypt(st, r.get("currentPassword")))) {
				throw new StubServer.ApiError("原密码错误");
			}
			m.password = newPassword(decrypt(st, r.get("password")));
			return StubServer.obj("message", StubServer.msg("success", "密码修改成功"));
		});

		// the first pay password is set without a current one
		s.on("/app/pay_password/update", r -> {
			Member m = st.member(r.get("memberId"));
			if (m.payPassword != null && !m.payPassword.equals(decrypt(st, r.get("currentPassword")))) {
				throw new StubServer.ApiError("原交易密码错误");
			}
			m.payPassword = newPassword(decrypt(st, r.get("password")));
			return StubServer.obj("message", StubServer.msg("success", "交易密码设置成功"));
		});

		s.on("/app/pay_password/send_texting", r -> {
			st.sendCode(st.member(r.get("memberId")).mobile);
			return StubServer.obj("message", "验证码已发送");
		});

		s.on("/app/pay_password/reset", r -> {
			Member m = st.member(r.get("memberId"));
			if (!st.checkCode(m.mobile, r.get("code"))) {
				throw new StubServer.ApiError("验证码错误或已过期");
			}
			m.payPassword = newPassword(decrypt(st, r.get("password")));
			st.codes.remove(m.mobile);
			return StubServer.obj("message", StubServer.msg("success", "交易密码已重置"));
		});

		// one row per friend investment: what it earned; this month's rows are still being paid
		s.on("/app/referral/{id}", r -> {
			Member m = st.member(r.vars.get("id"));
			String month = Store.day(System.currentTimeMillis()).substring(0, 7);
			BigDecimal paying = BigDecimal.ZERO, paid = BigDecimal.ZERO;
			JsonArray list = new JsonArray();
			for (LibApi.Earning e : LibApi.earnings(st, m)) {
				BigDecimal fee = e.first.add(e.commission);
				boolean settled = !e.month.equals(month);
				paid = settled ? paid.add(fee) : paid;
				paying = settled ? paying : paying.add(fee);
				list.add(StubServer.obj("code", String.valueOf(e.investment.createDate),
						"description", String.valueOf(monthsAfter(Store.date(e.month + "-01"), 1)),
						"operator", st.members.get(e.investment.memberId).username, "feeAmount", fee,
						"paidAmount", settled ? 100 : 0, "pendingAmount", settled ? BigDecimal.ZERO : fee,
						"state", settled ? "paid" : "paying"));
			}
			return StubServer.obj("count", LibApi.friends(st, m).size(), "payingReferralFees", Store.money(paying),
					"paidReferralFees", Store.money(paid), "paids", list);
		});

		// the member's red packets; valid: spent on an investment
		s.on("/app/coupon_code/{id}", r -> {
			Member m = st.member(r.vars.get("id"));
			JsonArray list = new JsonArray();
			for (Coupon c : st.coupons) {
				if (c.memberId == m.id) {
					list.add(StubServer.obj("title", c.name, "amount", c.amount,
							"minAmount", c.minimumAmount.signum() > 0 ? c.minimumAmount : null, "description",
							String.valueOf(c.createDate), "startDate", String.valueOf(c.startDate),
							"endDate", c.endDate > 0 ? String.valueOf(c.endDate) : null,
							"status", c.used ? String.valueOf(c.useDate) : null, "valid", c.used));
				}
			}
			return StubServer.obj("coupon", list);
		});
	}

	/** The store's record types under the legacy memo names (model.CapitalMemoEnum). */
	static final Map<String, String> MEMOS = new HashMap<>();
	static {
		MEMOS.put("recharge", "recharge");
		MEMOS.put("invest", "investment");
		MEMOS.put("interest", "recovery");
		MEMOS.put("fee", "withdrawal_fee");
		MEMOS.put("withdraw", "withdrawal");
	}

	static long monthsAfter(long time, int months) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.add(Calendar.MONTH, months);
		return c.getTimeInMillis();
	}

	static Product product(Store st, String id) {
		try {
			return st.products.get(Long.parseLong(id));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A transfer of the transfer zone (Store.transferId keeps its id apart from the products'), or null. */
	static Transfer onSale(Store st, String id) {
		for (Transfer t : st.transfers) {
			if (String.valueOf(t.id).equals(id)) {
				return t;
			}
		}
		return null;
	}

	/** The id of a loan of the screens, a product or a transfer; refuses any other. */
	static long loanId(Store st, String id) {
		if (product(st, id) == null && onSale(st, id) == null) {
			throw new StubServer.ApiError("借款不存在");
		}
		return Long.parseLong(id);
	}

	/**
	 * model.PaymentInfo as the legacy screens read it (LoginActivity stores each under its key); the fee is the next
	 * withdrawal's, paymentMethod the escrow account.
	 */
	static JsonObject paymentInfo(Store st, Member m) {
		return StubServer.obj("userId", m.id, "title", m.username, "subject", m.name, "channel", m.idNo,
				"status", m.mobile, "fee", m.balance, "serviceFee", MoneyApi.fee(st, m), "feeType", "fixed",
				"totalAmount", st.sum(m, "interest", 0), "enabled", m.mobile != null, "paid", m.name != null && m.idNo != null,
				"refundable", m.email != null, "note", m.email, "defaultFlag", m.payPassword != null, "paymentMethod", m.escrowAccount);
	}

	/** model.BorrowingBean of a product, with what is invested in it so far. */
	static JsonObject borrowing(Store st, Product p) {
		BigDecimal invested = st.invested(0, p.id);
		return StubServer.obj("id", p.id, "title", p.title, "type", p.type, "money", p.money.intValue(),
				"investedAmount", invested.intValue(), "remainAmount", p.money.subtract(invested),
				"investmentMinimum", p.investmentMinimum, "investmentMaximum", p.investmentMaximum.intValue(),
				"investmentMethod", "between_minimum_and_maximum", "annuaLrate", new BigDecimal(p.interestRate),
				"period", p.period, "periodUnit", p.periodUnit, "repaymentMethod", p.repaymentMethod);
	}

	/** A transfer on sale as a loan of the transfer zone: the capital for sale on its loan's terms. */
	static JsonObject transfer(Store st, Transfer t) {
		JsonObject o = borrowing(st, st.products.get(t.productId));
		o.addProperty("id", t.id);
		o.addProperty("type", "transfer");
		o.addProperty("money", t.capital.intValue());
		o.addProperty("investedAmount", t.sold.intValue());
		o.addProperty("remainAmount", t.left());
		o.addProperty("investmentMinimum", t.minimum);
		o.addProperty("investmentMaximum", 0);
		return o;
	}

	/** A password the app encrypted under Store.rsaKey (hex of RSA/ECB/PKCS1), or null when absent. */
	static String decrypt(Store st, String hex) throws Exception {
		if (hex == null || hex.isEmpty()) {
			return null;
		}
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, st.rsaKey().getPrivate());
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(c.doFinal(data), "UTF-8");
		} catch (GeneralSecurityException | NumberFormatException e) {
			throw new StubServer.ApiError("密码无法识别");
		}
	}

	static String newPassword(String pwd) {
		if (pwd == null || pwd.length() < 6 || pwd.length() > 20) {
			throw new StubServer.ApiError("密码长度应为6-20位");
		}
		return pwd;
	}

	/** The member whose card the path names (one card each, under the member's id). */
	static Member cardOf(Store st, StubServer.Req r) {
		Member m = st.member(r.get("memberId"));
		if (m.bankCard == null || !String.valueOf(m.id).equals(r.vars.get("id"))) {
			throw new StubServer.ApiError("银行卡不存在");
		}
		return m;
	}

	/** A member's auto-bid setting; a member who saved none sees these defaults. */
	public static class AutoBid {
		public BigDecimal amount = BigDecimal.ZERO, reserve = BigDecimal.ZERO;
		public int rateMin = 10, rateMax = 24, periodMin = 3, periodMax = 12;
		public boolean enabled;
	}

	/** A member's loan application; lentDate is set once the platform lends it (0 until then; data.json's loans are lent). */
	public static class Loan {
		public long id, memberId, createDate;
		public String type, title, repaymentMethod, purpose;
		public BigDecimal amount, rate;
		public int period;
		public long lentDate;
	}

	/** A lent loan's repayment plan, on the terms applied for, from the day it was lent. */
	static List<AccountInfoApi.Plan> plans(Loan l) {
		Product terms = new Product();
		terms.interestRate = l.rate.toPlainString();
		terms.period = l.period;
		terms.periodUnit = "month";
		terms.repaymentMethod = l.repaymentMethod;
		return AccountInfoApi.plans(terms, l.amount, l.lentDate);
	}

	/** An application waits for the platform's inquiry until lent, then is repaid until its last due date. */
	static String progress(Loan l) {
		if (l.lentDate == 0) {
			return "inquiring";
		}
		List<AccountInfoApi.Plan> plans = plans(l);
		return plans.get(plans.size() - 1).date <= System.currentTimeMillis() ? "finished" : "repaying";
	}
}

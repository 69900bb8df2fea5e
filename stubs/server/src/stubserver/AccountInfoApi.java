/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A member's account information (api.md §4.8-4.10): assets, trading records, holdings and their
 * repayment plans, red packets, selling a holding, the current deposit. Repayments fall due on the
 * plan dates; the stand-in pays each one into the balance when the member's account is next read.
 */
public class AccountInfoApi {
	/**
	 * Milliseconds in one day. Whole-day counts such as (now - time) / DAY divide by it and drop
	 * any part of a day, so a move made 36 hours ago counts as 1 day.
	 */
	static final long DAY = 24 * 3600 * 1000L;
	/** The platform's fee on a transfer, as a fraction of the capital offered. */
	static final BigDecimal TRANSFER_FEE = new BigDecimal("0.005");
	/**
	 * These are the recoveryState labels that investBean gives: REPAYING while some period is
	 * unpaid, SETTLED once every period is paid.
	 */
	static final String REPAYING = "回款中", SETTLED = "已结清";
	/** Trading record categories: keystring (a Record type, or all), tab text. */
	static final String[][] CATEGORIES = { { "all", "全部" }, { "recharge", "充值" }, { "withdraw", "提现" },
			{ "invest", "投资" }, { "recovery", "回款" }, { "interest", "收益" }, { "fi_invest", "转入天息宝" },
			{ "fi_withdraw", "天息宝转出" } };

	/** One period of a holding's repayment plan. */
	static class Plan {
		/**
		 * no is the period's number, counted from 1. of is the number of periods in the plan, so a
		 * row reads "no/of", for example "3/12".
		 */
		int no, of;
		/**
		 * The time the period falls due, in milliseconds. settled pays the period once this time
		 * has passed.
		 */
		long date;
		/**
		 * Both amounts are rounded to cents, except the final period's capital, which is whatever
		 * capital is still out.
		 */
		BigDecimal capital, interest;
	}

	/**
	 * Binds each route's handler to the shared store. Most account routes go through settled
	 * first, so the figures they show already include any repayment that has fallen due.
	 */
	static void register(final StubServer s) {
		final Store st = s.store;

		s.on("/v3/app/account/capitalDetail", r -> {
			// Settling first posts due repayments to the balance, so those payments count in
			// balance and no longer in due.
			Member m = settled(st, r.get("memberId"));
			BigDecimal[] due = due(st, m);
			Data.FiProduct fi = HomeApi.fiProduct(st, "current_product");
			BigDecimal held = held(st, m), income = currentIncome(st, m, fi, 0);
			BigDecimal txb = held.add(income), spec = ProductApi.specIn(st, m);
			// experience money is the platform's: shown while unused, not counted in the member's total
			String exp = m.expUsed ? "0" : st.data.experienceAmount;
			// amount is balance + unpaid capital + unpaid interest + current deposit (held money
			// plus its income) + specIn. The experience money is left out of it.
			return StubServer.obj("capitalDetail", StubServer.obj("balance", Store.money(m.balance), "frozen", "0.00",
					"earnings", Store.money(st.sum(m, "interest", 0)), "expAmount", Store.money(new BigDecimal(exp)),
					"daishouInvest", Store.money(due[0]), "daishouEarnings", Store.money(due[1]),
					"specAmount", Store.money(spec), "txbDaishouAmount", Store.money(txb),
					"amount", Store.money(m.balance.add(due[0]).add(due[1]).add(txb).add(spec))),
					"txbDetail", StubServer.obj("canDrawMoney", Store.money(held), "dayRate", dayRate(fi).toPlainString(),
							"join", Store.money(held), "allIn", Store.money(income),
							"dayIn", Store.money(currentIncome(st, m, fi, 1))));
		});

		// the old records screen: Money_record rows under capitalBeans, 10 a page
		s.on("/v3/app/account/traderecord", r -> {
			Member m = settled(st, r.get("id"));
			JsonArray out = new JsonArray();
			for (Record rec : page(newest(m.records), r, "pageNum")) {
				// A record is labelled credit when its credit is above zero. Every other record,
				// including one with zero credit, is labelled debit.
				boolean credit = rec.credit.signum() > 0;
				out.add(StubServer.obj("id", rec.id, "type", credit ? "credit" : "debit", "method", rec.type,
						"credit", Store.money(rec.credit), "debit", Store.money(rec.debit),
						"balance", Store.money(rec.balance), "memo", rec.memo, "createDate", rec.createDate));
			}
			return StubServer.obj("capitalBeans", out);
		});

		s.on("/v3/app/account/tradingRecord", r -> {
			// Only the member lookup runs here; its result is not used, so every member gets the
			// same eight tabs.
			st.member(r.get("memberId"));
			JsonArray out = new JsonArray();
			for (int i = 0; i < CATEGORIES.length; i++) {
				out.add(StubServer.obj("order", i, "keystring", CATEGORIES[i][0], "value", CATEGORIES[i][1]));
			}
			return StubServer.obj("lists", out);
		});

		s.on("/v3/app/account/tradingRecord/list", r -> {
			Member m = settled(st, r.get("memberId"));
			String key = r.need("capitalMethod", "资金类型不能为空");
			List<Record> of = new ArrayList<>();
			for (Record rec : newest(m.records)) {
				// "all" matches every record. Any other key matches only records whose type equals
				// it, so an unknown key gives an empty list.
				if ("all".equals(key) || key.equals(rec.type)) {
					of.add(rec);
				}
			}
			JsonArray out = new JsonArray();
			for (Record rec : page(of, r, "pageNum")) {
				out.add(StubServer.obj("id", rec.id, "type", rec.credit.signum() > 0 ? "credit" : "debit",
						"method", rec.type, "credit", rec.credit, "debit", rec.debit,
						"balance", Store.money(rec.balance), "memo", rec.memo,
						"time", Store.time(rec.createDate), "createDate", Store.time(rec.createDate)));
			}
			return StubServer.obj("lists", out);
		});

		// investment 1-3: plan holdings repaying, settled, offered for sale; 4-6: holdings in other
		// products, in the optional area, in the activity area
		s.on("/v3/app/account/investment", r -> {
			Member m = settled(st, r.get("memberId"));
			int category = (int) HomeApi.parseLong(r.get("investment"));
			List<JsonObject> of = new ArrayList<>();
			for (Investment i : holdings(st, m)) {
				String type = st.products.get(i.productId).type;
				// A holding is settled once the number of paid periods reaches the number of plan
				// periods.
				boolean settled = paid(st, i) >= plans(st, i).size();
				// A category outside 1-6 matches nothing and gives an empty list. Category 3 can
				// overlap 1, since a repaying plan holding may be on offer.
				boolean in = category == 1 ? "plan".equals(type) && !settled
						: category == 2 ? "plan".equals(type) && settled
						: category == 3 ? "plan".equals(type) && offer(st, i) != null
						: category == 5 ? "optional".equals(type)
						: category == 6 ? "activity".equals(type)
						: category == 4 && !"plan".equals(type) && !"optional".equals(type) && !"activity".equals(type);
				if (in) {
					of.add(investBean(st, i));
				}
			}
			return StubServer.obj("lists", array(page(of, r, "pageNum")));
		});

		s.on("/v3/app/account/plan/detail", r -> {
			Member m = settled(st, r.get("memberId"));
			Investment i = holding(st, m, r.get("id"));
			Product p = st.products.get(i.productId);
			List<Plan> plans = plans(st, i);
			// The clone gives left its own array, so paid and unpaid periods add into separate
			// sums.
			BigDecimal[] got = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO }, left = got.clone();
			String next = "";
			JsonArray rows = new JsonArray();
			for (Plan k : plans) {
				boolean paid = k.no <= paid(st, i);
				BigDecimal[] to = paid ? got : left;
				to[0] = to[0].add(k.capital);
				to[1] = to[1].add(k.interest);
				// next is the due day of the first unpaid period. It stays "" when every period is
				// paid.
				if (!paid && next.isEmpty()) {
					next = Store.day(k.date);
				}
				rows.add(planRow(st, p, i, k));
			}
			return StubServer.obj("detail", StubServer.obj("repaymentMethod", method(p.repaymentMethod),
					"nextRecoveryDate", next, "recoveredCapital", Store.money(got[0]),
					"recoveredInterest", Store.money(got[1]), "surplusCapital", Store.money(left[0]),
					"surplusInterest", Store.money(left[1]), "amount", Store.money(i.amount),
					"periodUnit", p.periodUnit, "period", p.period + "", "yearRate", p.interestRate,
					"borrowingAmount", Store.money(p.money), "borrowedAmount", Store.money(st.invested(0, p.id)),
					"date", Store.day(i.createDate), "plans", rows));
		});

		s.on("/v3/app/account/recovery/date", r -> {
			Member m = settled(st, r.get("memberId"));
			// A TreeMap of year strings and TreeSets of months gives years and months in ascending
			// order. Four-digit years sort the same as text and as numbers.
			Map<String, TreeSet<Integer>> years = new TreeMap<>();
			Calendar c = Calendar.getInstance();
			for (Investment i : holdings(st, m)) {
				for (Plan k : plans(st, i)) {
					c.setTimeInMillis(k.date);
					String y = c.get(Calendar.YEAR) + "";
					if (!years.containsKey(y)) {
						years.put(y, new TreeSet<Integer>());
					}
					// Calendar.MONTH counts from 0, so the +1 gives months 1-12.
					years.get(y).add(c.get(Calendar.MONTH) + 1);
				}
			}
			JsonObject out = new JsonObject();
			for (Map.Entry<String, TreeSet<Integer>> y : years.entrySet()) {
				JsonArray months = new JsonArray();
				for (int month : y.getValue()) {
					months.add(month);
				}
				out.add(y.getKey(), months);
			}
			return StubServer.obj("dateList", out);
		});

		// date "yyyy-M": the plans falling due in that month
		s.on("/v3/app/account/recovery", r -> {
			Member m = settled(st, r.get("memberId"));
			String month = r.need("date", "请选择月份");
			JsonArray out = new JsonArray();
			Calendar c = Calendar.getInstance();
			for (Investment i : holdings(st, m)) {
				for (Plan k : plans(st, i)) {
					c.setTimeInMillis(k.date);
					// The month is built without padding: April is "-4", so a request for
					// "yyyy-04" matches nothing.
					if (month.equals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1))) {
						out.add(planRow(st, st.products.get(i.productId), i, k));
					}
				}
			}
			return StubServer.obj("lists", out);
		});

		// State 1: holdings that may be sold; 2: own offers still on sale; 3: own offers bought from;
		// 4: holdings bought from others' offers
		s.on("/v3/app/account/tranfer", r -> {
			Member m = settled(st, r.get("memberId"));
			int state = (int) HomeApi.parseLong(r.get("State"));
			List<JsonObject> of = new ArrayList<>();
			for (Investment i : holdings(st, m)) {
				Transfer t = offer(st, i);
				// State 1 lists holdings with no offer on sale and at least one unpaid period.
				// State 4 lists holdings that have a transferId, whatever their state.
				if (state == 1 && t == null && paid(st, i) < plans(st, i).size()) {
					of.add(transferBean(st, i));
				} else if (state == 4 && i.transferId != 0) {
					of.add(investBean(st, i));
				}
			}
			// The loop runs only for states 2 and 3. It walks the offers from the last added to
			// the first.
			for (int k = st.transfers.size() - 1; k >= 0 && (state == 2 || state == 3); k--) {
				Transfer t = st.transfers.get(k);
				// State 2 takes the member's offers with capital left. State 3 takes those with
				// any capital sold, so an offer partly sold appears in both.
				if (t.memberId == m.id && (state == 2 ? t.left().signum() > 0 : t.sold.signum() > 0)) {
					JsonObject o = investBean(st, investment(st, t.investmentId));
					o.addProperty("totalAmount", Store.money(t.capital));
					o.addProperty("tranferedAmount", Store.money(t.sold));
					o.addProperty("surplusTranfer", Store.money(t.left()));
					o.addProperty("transferRatioCaptial", t.ratio.toPlainString());
					of.add(o);
				}
			}
			return StubServer.obj("lists", array(page(of, r, "pageNum")));
		});

		s.on("/v3/app/transfer/getTransfer", r -> {
			Member m = settled(st, r.get("memberId"));
			return StubServer.obj("tranfer", transferBean(st, holding(st, m, r.get("id"))));
		});

		s.on("/v3/app/transfer/trans", r -> {
			Member m = settled(st, r.get("memberId"));
			Investment i = holding(st, m, r.get("id"));
			BigDecimal coefficient;
			try {
				// A value that is not a number, such as "abc", is refused with its own message. A
				// missing one is refused by need.
				coefficient = new BigDecimal(r.need("coefficient", "请选择转让系数"));
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError("转让系数不正确");
			}
			// Both ends are allowed: 0.9 and 1 pass, 0.85 and 1.01 are refused.
			if (coefficient.compareTo(new BigDecimal("0.9")) < 0 || coefficient.compareTo(BigDecimal.ONE) > 0) {
				throw new StubServer.ApiError("转让系数应在90%至100%之间");
			}
			// Only one offer per holding may be on sale. offer finds the first open one, so a
			// second would never be seen.
			if (offer(st, i) != null) {
				throw new StubServer.ApiError("该债权已在转让中");
			}
			// The offer is for the capital not yet repaid. The ratio is kept with it as given.
			BigDecimal[] left = unpaid(st, i);
			if (left[0].signum() <= 0) {
				throw new StubServer.ApiError("该债权已结清,不能转让");
			}
			Transfer t = new Transfer();
			t.id = st.transferId();
			t.investmentId = i.id;
			t.productId = i.productId;
			t.memberId = m.id;
			t.createDate = System.currentTimeMillis();
			t.capital = left[0];
			t.ratio = coefficient;
			st.transfers.add(t);
			return StubServer.obj("message", "转让申请已提交");
		});

		// the offers on sale, newest first, as product listings (HomePage_Sign_Bean)
		s.on("/v3/app/coupon_code", r -> {
			Member m = st.member(r.get("memberId"));
			List<JsonObject> of = new ArrayList<>();
			// The member's red packets, from the last added to the first.
			for (int k = st.coupons.size() - 1; k >= 0; k--) {
				Coupon c = st.coupons.get(k);
				if (c.memberId == m.id) {
					// balance is zero once the packet is used. An endDate of 0 is sent as null,
					// and useDate is null until use.
					of.add(StubServer.obj("id", c.id, "name", c.name, "title", c.name, "rule", c.rule,
							"amount", Store.money(c.amount), "balance", Store.money(c.used ? BigDecimal.ZERO : c.amount),
							"minimumAmount", Store.money(c.minimumAmount), "used", c.used,
							"startDate", c.startDate, "endDate", c.endDate > 0 ? c.endDate : null,
							"useDate", c.used ? c.useDate : null, "createDate", c.createDate));
				}
			}
			return StubServer.obj("lists", array(page(of, r, "pageNum")));
		});

		// the use of one red packet: the investment it was spent on
		s.on("/v3/app/coupon_code/detail", r -> {
			Member m = st.member(r.get("memberId"));
			long id = HomeApi.parseLong(r.get("id"));
			for (Coupon c : st.coupons) {
				if (c.id == id && c.memberId == m.id) {
					List<JsonObject> of = new ArrayList<>();
					Long productId = st.couponProducts.get(c.id);
					// An unused packet gives an empty list. A packet that is missing or belongs to
					// another member is refused below.
					if (c.used) {
						of.add(StubServer.obj("id", c.id, "name", c.name, "amount", Store.money(c.amount),
								"title", productId == null ? c.name : st.products.get(productId).title,
								"projectId", productId == null ? null : productId + "",
								"useTime", Store.time(c.useDate), "useDate", c.useDate, "used", true));
					}
					return StubServer.obj("lists", array(page(of, r, "pageNum")));
				}
			}
			throw new StubServer.ApiError("红包不存在");
		});

		s.onStr("/v3/app/fiProduct/getTxbMemberInfo", r -> {
			// The member's current deposit under the given product: income so far, yesterday's
			// income, and the money that may be taken out.
			Data.FiProduct fi = HomeApi.fiProduct(st, r.need("productType", "产品类型不能为空"));
			Member m = st.member(r.get("memberId"));
			BigDecimal held = held(st, m), income = currentIncome(st, m, fi, 0);
			return StubServer.obj("data", StubServer.obj("restAmount", Store.money(income),
					"yestDayAmount", Store.money(currentIncome(st, m, fi, 1)), "canWithdrawAmount", Store.money(held),
					"profitsTotalAmount", Store.money(held.add(income)), "fiProductRate", StubServer.obj(
							"rate", new BigDecimal(fi.rate), "enable", fi.enable, "productType", fi.productType,
							"displayRate", new BigDecimal(fi.displayRate).movePointLeft(2),
							"displayRateExtra", new BigDecimal(fi.displayRateExtra).movePointLeft(2))));
		});

		s.onStr("/v3/app/fiProduct/withdraw", r -> {
			// The product is looked up here, but its result is not used.
			HomeApi.fiProduct(st, r.need("productType", "产品类型不能为空"));
			Member m = st.member(r.get("memberId"));
			BigDecimal amount;
			try {
				amount = new BigDecimal(r.need("withdrawAmount", "请输入转出金额"));
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError("转出金额不正确");
			}
			// The amount is cut to cents, not rounded: 10.129 moves 10.12. The message still
			// formats the amount as typed.
			st.moveCurrent(m, false, amount.setScale(2, RoundingMode.DOWN), System.currentTimeMillis());
			return StubServer.obj("message", "转出成功," + Store.money(amount) + "元已转入账户余额");
		});

		// type investlog / withdrawlog: the moves in or out; interestlog: the income of each day
		s.onStr("/v3/app/fiProduct/investlog", r -> {
			Data.FiProduct fi = HomeApi.fiProduct(st, r.need("productType", "产品类型不能为空"));
			Member m = st.member(r.get("memberId"));
			String type = r.need("type", "类型不能为空");
			List<JsonObject> of = new ArrayList<>();
			// first becomes the time of the member's earliest move, or now when there is none. It
			// bounds the days that interestlog covers.
			long now = System.currentTimeMillis(), first = now;
			for (int k = st.currentLogs.size() - 1; k >= 0; k--) {
				CurrentLog l = st.currentLogs.get(k);
				// Logs are walked from last to first, so the moves list newest first. Only logs
				// whose type equals the requested type are listed.
				if (l.memberId == m.id) {
					first = Math.min(first, l.createTime);
					if (type.equals(l.type)) {
						of.add(StubServer.obj("amount", Store.money(l.amount), "createTime", l.createTime));
					}
				}
			}
			// For interestlog, one row is added per whole day since the first move. If that was
			// 3.5 days ago, d runs 1..3, each row valued on the money held d days back.
			for (int d = 1; "interestlog".equals(type) && d <= (now - first) / DAY; d++) {
				BigDecimal held = heldAt(st, m, now - d * DAY);
				// Days on which nothing was held produce no row.
				if (held.signum() > 0) {
					of.add(StubServer.obj("amount", Store.money(held.multiply(dayRate(fi))),
							"createTime", now - (d - 1) * DAY));
				}
			}
			// This route pages with pageNo, where the others use pageNum.
			return StubServer.obj("data", array(page(of, r, "pageNo")));
		});
	}

	/** The member of a memberId param, after paying the repayments that fell due. */
	static Member settled(Store st, String id) {
		// Each period due by now and not yet paid posts its capital and interest as records, then
		// marks the holding paid up to that period.
		Member m = st.member(id);
		long now = System.currentTimeMillis();
		for (Investment i : holdings(st, m)) {
			Product p = st.products.get(i.productId);
			for (Plan k : plans(st, i)) {
				// paid is read again for each period, and each payment raises it. Periods
				// therefore pay in order, and a later call finds them paid and posts nothing
				// twice.
				if (k.no > paid(st, i) && k.date <= now) {
					// Zero amounts are skipped. An example is the capital of the non-final periods
					// when the capital comes back at the end.
					if (k.capital.signum() > 0) {
						st.post(m, "recovery", k.capital, BigDecimal.ZERO, "回款" + p.title + " 第" + k.no + "期本金");
					}
					if (k.interest.signum() > 0) {
						st.post(m, "interest", k.interest, BigDecimal.ZERO, "回款" + p.title + " 第" + k.no + "期利息");
					}
					st.repaid.put(i.id, k.no);
				}
			}
		}
		return m;
	}

	static List<Investment> holdings(Store st, Member m) {
		List<Investment> out = new ArrayList<>();
		// Walks from the end of the list, so the last investment added comes first.
		for (int k = st.investments.size() - 1; k >= 0; k--) {
			if (st.investments.get(k).memberId == m.id) {
				out.add(st.investments.get(k));
			}
		}
		return out;
	}

	static Investment investment(Store st, long id) {
		// A linear search that returns null when no investment has the id.
		for (Investment i : st.investments) {
			if (i.id == id) {
				return i;
			}
		}
		return null;
	}

	/** The member's own holding of an id param; refuses any other. */
	static Investment holding(Store st, Member m, String id) {
		Investment i = investment(st, HomeApi.parseLong(id));
		// Refuses both a missing id and another member's holding, with the same message.
		if (i == null || i.memberId != m.id) {
			throw new StubServer.ApiError("投资记录不存在");
		}
		return i;
	}

	/** Periods of the holding's plan paid so far. */
	static int paid(Store st, Investment i) {
		// repaid maps an investment id to its last paid period number. A holding with no entry has
		// paid nothing.
		Integer n = st.repaid.get(i.id);
		return n == null ? 0 : n;
	}

	static BigDecimal held(Store st, Member m) {
		// A member with no current-deposit entry holds zero.
		BigDecimal v = st.fiHeld.get(m.id);
		return v == null ? BigDecimal.ZERO : v;
	}

	/** The holding's offer still on sale, or null. */
	static Transfer offer(Store st, Investment i) {
		for (Transfer t : st.transfers) {
			// An offer still counts as on sale while its left() is above zero.
			if (t.investmentId == i.id && t.left().signum() > 0) {
				return t;
			}
		}
		return null;
	}

	/** The repayment plan of a holding, on its product's terms from the day of the investment. */
	static List<Plan> plans(Store st, Investment i) {
		// Works from the holding's present amount and its own creation time.
		return plans(st.products.get(i.productId), i.amount, i.createDate);
	}

	/**
	 * The repayment plan of an amount lent on a product's terms from start (a holding, or a
	 * member's own loan in LyrApi): monthly periods (one period for a term in days), interest at
	 * the yearly rate on the capital still out; capital and interest come back in equal instalments
	 * (each_period_avg_capital_plus_interest, 每期等额本息), or the capital at the end.
	 */
	static List<Plan> plans(Product p, BigDecimal amount, long start) {
		// A term in days is one period, due period days after start. A monthly term has period
		// periods, with at least one so a period of 0 still yields a plan.
		boolean days = "day".equals(p.periodUnit);
		int n = days ? 1 : Math.max(p.period, 1);
		// The rate is a percentage: "12" gives 0.12. Monthly periods take a twelfth; a days term
		// takes rate × days / 365, so 30 days at 3.65% gives 0.003.
		BigDecimal rate = new BigDecimal(p.interestRate).movePointLeft(2);
		BigDecimal periodRate = days ? rate.multiply(new BigDecimal(p.period)).divide(new BigDecimal(365), 10, RoundingMode.HALF_UP)
				: rate.divide(new BigDecimal(12), 10, RoundingMode.HALF_UP);
		boolean even = "each_period_avg_capital_plus_interest".equals(p.repaymentMethod);
		// The level instalment is amount × r / (1 − (1 + r)^−n). For 1200 at r = 0.01 over 12
		// periods, that is 12 / 0.112551 ≈ 106.62. If r is zero the divisor is zero and BigDecimal
		// throws ArithmeticException.
		BigDecimal instalment = even ? amount.multiply(periodRate).divide(BigDecimal.ONE.subtract(BigDecimal.ONE.add(periodRate)
				.pow(-n, java.math.MathContext.DECIMAL64)), 2, RoundingMode.HALF_UP) : null;
		List<Plan> out = new ArrayList<>();
		BigDecimal out0 = amount;
		Calendar c = Calendar.getInstance();
		for (int k = 1; k <= n; k++) {
			Plan plan = new Plan();
			plan.no = k;
			plan.of = n;
			c.setTimeInMillis(start);
			if (days) {
				c.add(Calendar.DAY_OF_MONTH, p.period);
			} else {
				// Each date is computed from start plus k months, not from the previous date, so a
				// start on the 31st lands on each month's last day without drifting.
				c.add(Calendar.MONTH, k);
			}
			plan.date = c.getTimeInMillis();
			// Interest is charged on the capital still out. In the example above, period 1 has
			// interest 12.00 and capital 94.62, leaving 1105.38 out.
			plan.interest = out0.multiply(periodRate).setScale(2, RoundingMode.HALF_UP);
			// The last period returns all capital still out, which absorbs every rounding
			// remainder. Capital comes back only then unless the method is even instalments.
			plan.capital = k == n ? out0 : even ? instalment.subtract(plan.interest) : BigDecimal.ZERO;
			out0 = out0.subtract(plan.capital);
			out.add(plan);
		}
		return out;
	}

	/** {capital, interest} of the holding not yet repaid. */
	static BigDecimal[] unpaid(Store st, Investment i) {
		BigDecimal[] left = { BigDecimal.ZERO, BigDecimal.ZERO };
		for (Plan k : plans(st, i)) {
			// Periods after the paid count are summed: with 12 periods and 4 paid, periods 5-12
			// count.
			if (k.no > paid(st, i)) {
				left[0] = left[0].add(k.capital);
				left[1] = left[1].add(k.interest);
			}
		}
		return left;
	}

	/** {capital, interest} of all the member's holdings not yet repaid. */
	static BigDecimal[] due(Store st, Member m) {
		BigDecimal[] sum = { BigDecimal.ZERO, BigDecimal.ZERO };
		// Sums unpaid over every holding of the member.
		for (Investment i : holdings(st, m)) {
			BigDecimal[] left = unpaid(st, i);
			sum[0] = sum[0].add(left[0]);
			sum[1] = sum[1].add(left[1]);
		}
		return sum;
	}

	/** Interest of the period running now, for the days since it began: what a buyer pays the seller for. */
	static BigDecimal compensate(Store st, Investment i) {
		List<Plan> plans = plans(st, i);
		int paid = paid(st, i);
		// A fully repaid holding owes no compensation.
		if (paid >= plans.size()) {
			return BigDecimal.ZERO;
		}
		Plan next = plans.get(paid);
		// The running period began at the previous due date, or at the investment for the first
		// period.
		long start = paid == 0 ? i.createDate : plans.get(paid - 1).date;
		long span = Math.max(next.date - start, 1);
		// Elapsed time is clamped between zero and the period's length.
		long gone = Math.max(0, Math.min(System.currentTimeMillis() - start, span));
		// Both spans count whole days. With next interest 10.00, a 30-day period and 12 days gone,
		// this is 10 × 12 / 30 = 4.00, rounded down. The max keeps periods under a day from
		// dividing by zero.
		return next.interest.multiply(new BigDecimal(gone / DAY)).divide(new BigDecimal(Math.max(span / DAY, 1)), 2, RoundingMode.DOWN);
	}

	/** InvestBean of a holding. */
	static JsonObject investBean(Store st, Investment i) {
		Product p = st.products.get(i.productId);
		List<Plan> plans = plans(st, i);
		BigDecimal interest = BigDecimal.ZERO;
		// Sums the interest of every period, paid or not.
		for (Plan k : plans) {
			interest = interest.add(k.interest);
		}
		return StubServer.obj("id", i.id, "investmentId", i.id + "", "title", p.title, "date", Store.day(i.createDate),
				"dateSn", new SimpleDateFormat("yyyyMMdd").format(new Date(i.createDate)) + i.id,
				"totalPeriod", plans.size(), "recoveredPeriod", paid(st, i),
				"totalAmount", Store.money(i.original != null ? i.original : i.amount),
				"tranferedAmount", Store.money(ProductApi.first(i).subtract(i.amount)), "surplusTranfer", Store.money(unpaid(st, i)[0]),
				"recoveryState", paid(st, i) >= plans.size() ? SETTLED : REPAYING, "yuqishouyi", Store.money(interest));
	}

	/** InvestBean of a holding with what selling it now would bring. */
	static JsonObject transferBean(Store st, Investment i) {
		JsonObject o = investBean(st, i);
		// Selling takes only what is unpaid: the fee is 0.5% of unpaid capital (1000 gives 5.00).
		// yuqishouyi becomes the unpaid interest alone.
		BigDecimal[] left = unpaid(st, i);
		o.addProperty("transferAmount", Store.money(left[0]));
		o.addProperty("transferCost", Store.money(left[0].multiply(TRANSFER_FEE)));
		o.addProperty("compensateInterest", Store.money(compensate(st, i)));
		o.addProperty("yuqishouyi", Store.money(left[1]));
		return o;
	}

	/** Plans row (beans/Plans.java). */
	static JsonObject planRow(Store st, Product p, Investment i, Plan k) {
		// A period counts as paid when its number is at most the paid count. Its recovered date is
		// its plan date, since no pay time is kept.
		boolean paid = k.no <= paid(st, i);
		// Row ids join holding and period, as "7-3".
		return StubServer.obj("id", i.id + "-" + k.no, "borrowingId", p.id, "borrower", p.title, "type", p.title,
				"date", Store.day(k.date), "backDate", Store.day(k.date), "backTime", Store.day(k.date),
				"recoveredDate", paid ? Store.day(k.date) : "", "state", paid ? "recovered" : "recovering",
				"recoveryState", paid ? "recovered" : "recovering", "recoveryStates", paid ? "已回款" : "待回款",
				"periodUnit", p.periodUnit, "perperiod", k.no + "/" + k.of, "amount", Store.money(k.capital),
				"interest", Store.money(k.interest), "capitalInterest", Store.money(k.capital.add(k.interest)),
				"Stringerest", k.capital.add(k.interest).doubleValue());
	}

	static String method(String code) {
		// The literal comes first, so a null code does not throw. Any code other than the two
		// named, null included, gets the pay-all-at-end label.
		return "each_period_avg_capital_plus_interest".equals(code) ? "等额本息"
				: "each_period_interest_and_last_period_plus_capital".equals(code) ? "按月付息,到期还本" : "到期还本付息";
	}

	static BigDecimal dayRate(Data.FiProduct fi) {
		// The yearly rate over 365 days, to 10 places: "0.0365" gives 0.0001000000.
		return new BigDecimal(fi.rate).divide(new BigDecimal(365), 10, RoundingMode.HALF_UP);
	}

	/** Current-deposit money held at a time. */
	static BigDecimal heldAt(Store st, Member m, long time) {
		BigDecimal sum = BigDecimal.ZERO;
		for (CurrentLog l : st.currentLogs) {
			// Every move up to time is summed; withdrawlog moves subtract and any other type adds.
			if (l.memberId == m.id && l.createTime <= time) {
				sum = "withdrawlog".equals(l.type) ? sum.subtract(l.amount) : sum.add(l.amount);
			}
		}
		return sum;
	}

	/**
	 * Current-deposit income: each day's held money at the daily rate, summed over the whole days
	 * since each move (sinceDays 0), or of the last whole day alone (sinceDays 1).
	 */
	static BigDecimal currentIncome(Store st, Member m, Data.FiProduct fi, int sinceDays) {
		long now = System.currentTimeMillis();
		// Any sinceDays other than 1 takes the full sum below.
		if (sinceDays == 1) {
			return heldAt(st, m, now - DAY).multiply(dayRate(fi));
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (CurrentLog l : st.currentLogs) {
			if (l.memberId == m.id) {
				// Each move earns for the whole days since it was made. 1000 moved in 3 days ago
				// at 0.0001 a day gives 0.3, and a withdrawal takes off its own share the same
				// way.
				BigDecimal v = l.amount.multiply(new BigDecimal((now - l.createTime) / DAY)).multiply(dayRate(fi));
				sum = "withdrawlog".equals(l.type) ? sum.subtract(v) : sum.add(v);
			}
		}
		return sum;
	}

	static List<Record> newest(List<Record> records) {
		// Returns a reversed copy and leaves the list passed in unchanged.
		List<Record> out = new ArrayList<>();
		for (int k = records.size() - 1; k >= 0; k--) {
			out.add(records.get(k));
		}
		return out;
	}

	/** The page of a list that the paging params ask for (page from 1, size 20 when absent). */
	static <T> List<T> page(List<T> all, StubServer.Req r, String pageParam) {
		int size = (int) HomeApi.page(r.get("pageSize"), 20);
		// from is clamped to the list size, so a page past the end yields an empty list rather
		// than an exception. With 45 items and size 20, page 3 gives items 40-44 and page 4 gives
		// none.
		int from = (int) Math.min((HomeApi.page(r.get(pageParam), 1) - 1) * size, all.size());
		// subList is a view of all, not a copy.
		return all.subList(from, Math.min(from + size, all.size()));
	}

	static JsonArray array(List<JsonObject> rows) {
		// Copies the rows into a JsonArray in their order.
		JsonArray out = new JsonArray();
		for (JsonObject o : rows) {
			out.add(o);
		}
		return out;
	}
}

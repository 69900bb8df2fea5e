/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Callable;

/**
 * Products and investing (api.md §4.6, 4.7, 4.10, 4.11): the listings, a product's detail and
 * records, the current-deposit and custom-order products and coupons at invest. Money moves
 * only when the member confirms an order on the escrow's pay page (MoneyApi, /escrow/pay/{sn}),
 * which then leads to /index/state/true or /false; the app polls the order's state by sn.
 */
public class ProductApi {

	static final BigDecimal HUNDRED = new BigDecimal(100), DAYS = new BigDecimal(365);

	/** Money in the custom order product for a term (私人订制); out once withdrawn. */
	public static class SpecOrder {
		public long id, memberId, productId, month, createDate, outDate;
		public BigDecimal amount, surplus, rate, displayRate;
		public String displayRateDesc;
	}

	static void register(final StubServer s) {
		final Store st = s.store;
		for (Investment i : st.investments) {
			i.original = i.amount;
		}
		for (Data.SeedTransfer t : st.data.transfers) {
			Member m = st.findMember(t.username);
			Transfer tr = new Transfer();
			tr.id = t.id;
			tr.memberId = m.id;
			tr.productId = t.productId;
			tr.investmentId = holding(st, m.id, t.productId).id;
			tr.capital = new BigDecimal(t.capital);
			tr.ratio = new BigDecimal(t.ratio);
			tr.createDate = System.currentTimeMillis();
			st.transfers.add(tr);
		}

		// listings: loans (borrowing/other), plans, transfers on sale
		s.on("/v3/app/borrowing/other", r -> StubServer.obj("lists", page(r, products(s, false), "pageNum")));
		s.on("/v3/app/borrowing/plan", r -> StubServer.obj("list", products(s, true)));
		s.on("/v3/app/transfer/list", r -> {
			JsonArray all = new JsonArray();
			for (Transfer t : st.transfers) {
				if (t.left().signum() > 0) {
					all.add(transfer(st, t));
				}
			}
			return StubServer.obj("lists", page(r, all, "pageNum"));
		});

		s.on("/v3/app/borrowing/{id}/detail", r -> {
			Product p = product(st, r.vars.get("id"));
			JsonObject detail = p.detail == null ? new JsonObject() : p.detail.deepCopy();
			detail.addProperty("id", p.id);
			return StubServer.obj("borrowing", borrowing(st, p), "borrowingDetail", detail);
		});
		s.on("/v3/app/borrowing/{id}/fresh", r -> StubServer.obj("borrowing", borrowing(st, product(st, r.vars.get("id")))));
		s.on("/v3/app/transfer/{id}/fresh", r -> StubServer.obj("tranfer", transfer(st, transfer(st, r.vars.get("id")))));
		s.on("/v3/app/borrowing/{id}/record", r -> {
			Product p = product(st, r.vars.get("id"));
			JsonArray all = new JsonArray();
			for (int i = st.investments.size() - 1; i >= 0; i--) {
				Investment in = st.investments.get(i);
				if (in.productId == p.id && in.transferId == 0) {
					all.add(record(st, in.id, in.memberId, first(in), in.createDate));
				}
			}
			return StubServer.obj("borrowingRecords", page(r, all, "pageNum"));
		});
		s.on("/v3/app/transfer/{id}/record", r -> {
			Transfer t = transfer(st, r.vars.get("id"));
			JsonArray all = new JsonArray();
			for (int i = st.investments.size() - 1; i >= 0; i--) {
				Investment in = st.investments.get(i);
				if (in.transferId == t.id) {
					all.add(record(st, in.id, in.memberId, first(in), in.createDate));
				}
			}
			return StubServer.obj("transferRecords", page(r, all, "pageNum"));
		});

		// expected income of an amount over the product's whole term
		s.on("/v3/app/borrowing/{id}/income", r -> {
			Product p = product(st, r.vars.get("id"));
			return StubServer.obj("income", Store.money(interest(amount(r, "amount"), new BigDecimal(p.interestRate).divide(HUNDRED),
					p.period * unitDays(p.periodUnit))));
		});
		s.on("/v3/app/transfer/{id}/transferData", r -> {
			Transfer t = transfer(st, r.vars.get("id"));
			BigDecimal capital = amount(r, "capital");
			Product p = st.products.get(t.productId);
			BigDecimal[] price = price(st, t, capital);
			return StubServer.obj("transferData", StubServer.obj("id", t.id, "title", p.title,
					"transferRatioCaptial", Store.money(price[0]), "compensateInterest", Store.money(price[1]),
					"yuqishouyi", Store.money(interest(capital, new BigDecimal(p.interestRate).divide(HUNDRED), p.period * unitDays(p.periodUnit)))));
		});

		// invest in a loan or plan: checked now, done on the pay page
		s.on("/v3/app/borrowing/{id}/invest", r -> {
			final Product p = product(st, r.vars.get("id"));
			final Member m = st.member(r.get("memberId"));
			final BigDecimal amount = amount(r, "amount");
			if ("experience".equals(p.type)) {
				return OldScreensApi.investExperience(s, m, p, amount);
			}
			String couponId = r.get("coupon");
			final Coupon coupon = couponId == null ? null : coupon(st, m, couponId, amount, p);
			Callable<String> check = new Callable<String>() {
				@Override
				public String call() {
					checkInvest(st, m, p, amount, coupon);
					return null;
				}
			};
			check.call();
			MoneyApi.Order o = order(st, m, new Callable<String>() {
				@Override
				public String call() {
					checkInvest(st, m, p, amount, coupon);
					if (coupon != null) {
						st.useCoupon(m, coupon, p, amount);
					}
					st.invest(m, p, amount, System.currentTimeMillis()).original = amount;
					return null;
				}
			});
			return share(s, m, StubServer.obj("invest_url", s.url() + "/escrow/pay/" + o.sn));
		});

		s.on("/v3/app/transfer/{id}/buyTransfer", r -> {
			final Transfer t = transfer(st, r.vars.get("id"));
			final Member m = st.member(r.get("memberId"));
			final BigDecimal capital = amount(r, "capital");
			checkBuy(st, m, t, capital);
			MoneyApi.Order o = order(st, m, new Callable<String>() {
				@Override
				public String call() {
					buy(st, m, t, capital);
					return null;
				}
			});
			return share(s, m, StubServer.obj("url", s.url() + "/escrow/pay/" + o.sn));
		});

		// the member's coupons that can be used now ({id} is the member id)
		s.on("/v3/app/coupon_code/unuse/{id}", r -> {
			Member m = st.member(r.vars.get("id"));
			JsonArray out = new JsonArray();
			for (Coupon c : st.coupons) {
				if (c.memberId == m.id && c.usable(null, System.currentTimeMillis())) {
					out.add(StubServer.obj("id", c.id, "name", c.name, "title", c.name, "rule", c.rule,
							"amount", Store.money(c.amount), "balance", Store.money(c.amount), "reuseRatio", "0",
							"minimumAmount", Store.money(c.minimumAmount), "maximumAmount", "0", "used", c.used,
							"startDate", c.startDate, "endDate", c.endDate == 0 ? null : c.endDate, "createDate", c.createDate));
				}
			}
			return StubServer.obj("coupon", out);
		});

		// current-deposit product (天息宝)
		s.onStr("/v3/app/fiProduct/viewProductType", r -> {
			Data.FiProduct f = HomeApi.fiProduct(st, r.need("productType", "产品类型不能为空"));
			int members = 0;
			for (BigDecimal held : st.fiHeld.values()) {
				members += held.signum() > 0 ? 1 : 0;
			}
			return StubServer.obj("data", StubServer.obj("joinMembers", members, "openAmoun", Store.money(fiOpen(st)),
					"fiProductRate", StubServer.obj("rate", new BigDecimal(f.rate), "enable", f.enable,
							"productType", f.productType, "displayRate", new BigDecimal(f.displayRate).movePointLeft(2),
							"displayRateExtra", new BigDecimal(f.displayRateExtra).movePointLeft(2))));
		});
		s.onStr("/v3/app/fiProduct/invest", r -> {
			HomeApi.fiProduct(st, r.need("productType", "产品类型不能为空"));
			final Member m = st.member(r.get("memberId"));
			final BigDecimal amount = amount(r, "investAmount");
			Callable<String> check = new Callable<String>() {
				@Override
				public String call() {
					if (amount.compareTo(HUNDRED) < 0) {
						throw new StubServer.ApiError("加入金额必须大于100");
					}
					if (amount.compareTo(fiOpen(st)) > 0) {
						throw new StubServer.ApiError("超出开放额度");
					}
					if (amount.compareTo(m.balance) > 0) {
						throw new StubServer.ApiError("余额不足");
					}
					return null;
				}
			};
			check.call();
			MoneyApi.Order o = order(st, m, new Callable<String>() {
				@Override
				public String call() throws Exception {
					check.call();
					st.moveCurrent(m, true, amount, System.currentTimeMillis());
					return null;
				}
			});
			return StubServer.obj("url", s.url() + "/escrow/pay/" + o.sn);
		});

		// custom order product (私人订制)
		s.onStr("/v3/app/spec/overview", r -> {
			Member m = r.get("memberId") == null ? null : st.members.get(HomeApi.parseLong(r.get("memberId")));
			JsonArray rates = new JsonArray();
			for (Data.SpecRate t : st.data.specRates) {
				rates.add(StubServer.obj("id", t.id, "month", t.month, "rate", new BigDecimal(t.rate),
						"displayRate", new BigDecimal(t.displayRate), "displayRateDesc", t.displayRateDesc,
						"maxInAmount", t.maxInAmount, "memo", t.memo, "valid", true));
			}
			return StubServer.obj("txbAmount", m == null ? null : Store.money(fiHeld(st, m)), "openAmount", Store.money(specOpen(st)),
					"specAmount", m == null ? null : Store.money(specIn(st, m)),
					"canInvestOneMonth", m != null && firstSpec(st, m), "rateTable", rates);
		});
		s.onStr("/v3/app/spec/invest", r -> {
			final Member m = st.member(r.get("memberId"));
			final BigDecimal amount = amount(r, "investMoney");
			final Data.SpecRate rate = specRate(st, m, r.get("month"), r.get("chooseRate"));
			final boolean fromFi = "1".equals(r.get("method"));
			Callable<String> check = new Callable<String>() {
				@Override
				public String call() {
					if (amount.compareTo(HUNDRED) < 0) {
						throw new StubServer.ApiError("投资金额小于100");
					}
					if (amount.compareTo(new BigDecimal(rate.maxInAmount)) > 0 || amount.compareTo(specOpen(st)) > 0) {
						throw new StubServer.ApiError("超出可投额度");
					}
					if (amount.compareTo(fromFi ? fiHeld(st, m) : m.balance) > 0) {
						throw new StubServer.ApiError(fromFi ? "天息宝金额不足" : "余额不足");
					}
					return null;
				}
			};
			check.call();
			Callable<String> action = new Callable<String>() {
				@Override
				public String call() throws Exception {
					check.call();
					if (fromFi) {
						st.fiHeld.put(m.id, fiHeld(st, m).subtract(amount));
					} else {
						st.post(m, "spec_invest", BigDecimal.ZERO, amount, "加入私人订制" + rate.month + "个月");
					}
					SpecOrder o = new SpecOrder();
					o.id = st.nextId();
					o.memberId = m.id;
					o.month = rate.month;
					o.amount = o.surplus = amount;
					o.rate = new BigDecimal(rate.rate);
					o.displayRate = new BigDecimal(rate.displayRate);
					o.displayRateDesc = rate.displayRateDesc;
					o.createDate = System.currentTimeMillis();
					o.productId = match(st, amount);
					st.specOrders.add(o);
					return null;
				}
			};
			if (!fromFi) {
				return StubServer.obj("url", s.url() + "/escrow/pay/" + order(st, m, action).sn);
			}
			action.call();
			return StubServer.obj("specAmount", Store.money(specIn(st, m)), "openAmount", Store.money(specOpen(st)),
					"message", "加入成功");
		});
		s.onStr("/v3/app/spec/in_record", r -> specRecords(st, r, true));
		s.onStr("/v3/app/spec/out_record", r -> specRecords(st, r, false));
		// early exit: the capital back with the interest earned so far
		s.onStr("/v3/app/spec/withdraw", r -> {
			Member m = st.member(r.get("memberId"));
			SpecOrder o = null;
			for (SpecOrder x : st.specOrders) {
				if (x.memberId == m.id && String.valueOf(x.id).equals(r.get("recordId"))) {
					o = x;
				}
			}
			if (o == null) {
				throw new StubServer.ApiError("订单不存在");
			}
			BigDecimal amount = amount(r, "withdrawAmount");
			if (amount.compareTo(o.surplus) > 0) {
				throw new StubServer.ApiError("退出金额超过剩余本金");
			}
			BigDecimal earned = interest(amount, o.rate, (System.currentTimeMillis() - o.createDate) / 86400000L);
			st.post(m, "spec_withdraw", amount.add(earned), BigDecimal.ZERO, "私人订制退出");
			o.surplus = o.surplus.subtract(amount);
			if (o.surplus.signum() == 0) {
				o.outDate = System.currentTimeMillis();
			}
			return StubServer.obj("message", "退出成功");
		});
		s.onStr("/v3/app/spec/spec_record", r -> {
			Member m = st.member(r.get("memberId"));
			JsonArray all = new JsonArray();
			for (SpecOrder o : st.specOrders) {
				Product p = st.products.get(o.productId);
				if (o.memberId == m.id && o.surplus.signum() > 0 && p != null) {
					all.add(StubServer.obj("id", o.id, "borrowingId", p.id, "borrowingName", p.title,
							"amount", Store.money(o.surplus), "createDate", Store.time(o.createDate)));
				}
			}
			return StubServer.obj("data", StubServer.obj("cont", page(r, all, "pageNumber")));
		});
	}

	static MoneyApi.Order order(Store st, Member m, Callable<String> action) {
		MoneyApi.Order o = MoneyApi.order(st, m, "pay", null);
		o.action = action;
		return o;
	}

	/** The rules an investment must meet, in the order the product states them. */
	static void checkInvest(Store st, Member m, Product p, BigDecimal amount, Coupon coupon) {
		if (m.name == null || m.idNo == null) {
			throw new StubServer.ApiError("请先实名认证");
		}
		if (m.bankCard == null) {
			throw new StubServer.ApiError("请先绑定银行卡");
		}
		BigDecimal surplus = surplus(st, p);
		if (surplus.signum() <= 0) {
			throw new StubServer.ApiError("该项目已满标");
		}
		if (amount.compareTo(surplus) > 0) {
			throw new StubServer.ApiError("购买金额超出标的剩余额度");
		}
		if (amount.compareTo(p.investmentMinimum) < 0 && amount.compareTo(surplus) != 0) {
			throw new StubServer.ApiError("投标金额不能小于" + Store.money(p.investmentMinimum) + "元");
		}
		if (p.investmentMaximum != null && p.investmentMaximum.signum() > 0
				&& st.invested(m.id, p.id).add(amount).compareTo(p.investmentMaximum) > 0) {
			throw new StubServer.ApiError("投标金额超过单人上限" + Store.money(p.investmentMaximum) + "元");
		}
		if (coupon != null && !coupon.usable(amount, System.currentTimeMillis())) {
			throw new StubServer.ApiError("红包不可用");
		}
		if (amount.subtract(coupon == null ? BigDecimal.ZERO : coupon.amount).compareTo(m.balance) > 0) {
			throw new StubServer.ApiError("用户余额不足");
		}
	}

	static void checkBuy(Store st, Member m, Transfer t, BigDecimal capital) {
		if (m.id == t.memberId) {
			throw new StubServer.ApiError("不能购买自己转让的债权");
		}
		if (capital.compareTo(t.left()) > 0) {
			throw new StubServer.ApiError("购买金额超出可转让金额");
		}
		if (capital.compareTo(t.minimum) < 0 && capital.compareTo(t.left()) != 0) {
			throw new StubServer.ApiError("金额必须大于" + Store.money(t.minimum));
		}
		if (cost(st, t, capital).compareTo(m.balance) > 0) {
			throw new StubServer.ApiError("用户余额不足");
		}
	}

	/** Books the purchase of a part of a transfer once it is checked again: the buyer pays the seller, and holds the part. */
	static void buy(Store st, Member m, Transfer t, BigDecimal capital) {
		checkBuy(st, m, t, capital);
		BigDecimal pay = cost(st, t, capital);
		Product p = st.products.get(t.productId);
		Member seller = st.members.get(t.memberId);
		st.post(m, "invest", BigDecimal.ZERO, pay, "受让" + p.title);
		st.post(seller, "transfer", pay, BigDecimal.ZERO, "转让" + p.title);
		Investment sold = holding(st, seller.id, t.productId);
		sold.amount = sold.amount.subtract(capital);
		Investment bought = new Investment();
		bought.id = st.nextId();
		bought.memberId = m.id;
		bought.productId = p.id;
		bought.amount = bought.original = capital;
		bought.transferId = t.id;
		bought.createDate = System.currentTimeMillis();
		st.investments.add(bought);
		t.sold = t.sold.add(capital);
	}

	/** What buying capital of a transfer costs: the capital less its discount, plus the interest it earned so far. */
	static BigDecimal cost(Store st, Transfer t, BigDecimal capital) {
		BigDecimal[] price = price(st, t, capital);
		return capital.subtract(price[0]).add(price[1]);
	}

	/** Discount (capital × (1 − ratio)) and the interest the seller earned on it so far. */
	static BigDecimal[] price(Store st, Transfer t, BigDecimal capital) {
		Product p = st.products.get(t.productId);
		Investment held = st.investments.get(0);
		for (Investment i : st.investments) {
			if (i.id == t.investmentId) {
				held = i;
			}
		}
		long days = (System.currentTimeMillis() - held.createDate) / 86400000L;
		days = Math.min(days, (long) p.period * unitDays(p.periodUnit));
		return new BigDecimal[] { capital.multiply(BigDecimal.ONE.subtract(t.ratio)).setScale(2, RoundingMode.HALF_UP),
				interest(capital, new BigDecimal(p.interestRate).divide(HUNDRED), days) };
	}

	static Coupon coupon(Store st, Member m, String id, BigDecimal amount, Product p) {
		for (Coupon c : st.coupons) {
			if (String.valueOf(c.id).equals(id) && c.memberId == m.id) {
				if (!c.usable(amount, System.currentTimeMillis())) {
					break;
				}
				if ("guarantee".equals(p.type)) {
					throw new StubServer.ApiError("担保标不能使用红包");
				}
				return c;
			}
		}
		throw new StubServer.ApiError("红包不可用");
	}

	/** The share offer (ShareTouZhi) that comes with an invest answer: one red bag per investment made. */
	static JsonObject share(StubServer s, Member m, JsonObject out) {
		out.addProperty("investInviteUrl", s.url() + "/regist?referrer=" + m.mobile);
		out.addProperty("giftAmount", s.store.data.shareGiftAmount);
		out.addProperty("giftCount", s.store.data.shareGiftCount);
		out.addProperty("needShare", s.store.data.shareGiftCount > 0);
		return out;
	}

	static JsonArray products(StubServer s, boolean plans) {
		JsonArray out = new JsonArray();
		for (Product p : s.store.products.values()) {
			// the experience product is bought with experience money only (OldScreensApi)
			if ("plan".equals(p.type) == plans && !"experience".equals(p.type)) {
				out.add(borrowing(s.store, p));
			}
		}
		return out;
	}

	/** HomePage_Sign_Bean of a loan or plan, with what has been raised so far. */
	static JsonObject borrowing(Store st, Product p) {
		BigDecimal surplus = surplus(st, p);
		int count = 0;
		for (Investment i : st.investments) {
			count += i.productId == p.id && i.transferId == 0 ? 1 : 0;
		}
		return StubServer.obj("borrowingID", p.id, "title", p.title, "money", Store.money(p.money),
				"progress", surplus.signum() > 0 ? "investing" : "lending",
				"progressBigDecimal", p.money.subtract(surplus).divide(p.money, 4, RoundingMode.DOWN).toPlainString(),
				"type", p.type, "interestRate", p.interestRate, "period", p.period, "periodUnit", p.periodUnit,
				"repaymentMethod", p.repaymentMethod, "investmentMinimum", Store.money(p.investmentMinimum),
				"investmentMaximum", Store.money(p.investmentMaximum), "surplusAmount", Store.money(surplus),
				"balanceInvestAmount", Store.money(surplus), "countInvestmentRecord", count, "investmentRebateRate", "0",
				"securitymode", p.securitymode, "interestMethod", p.interestMethod);
	}

	/** The bean of a transfer: its product's terms, with the capital on sale as the amounts. */
	static JsonObject transfer(Store st, Transfer t) {
		JsonObject o = borrowing(st, st.products.get(t.productId));
		o.addProperty("id", t.id + "");
		o.addProperty("baseTransferCapital", Store.money(t.capital));
		o.addProperty("amountForTransfer", Store.money(t.left()));
		o.addProperty("transferBigDecimal", t.sold.divide(t.capital, 4, RoundingMode.DOWN).toPlainString());
		o.addProperty("transfer_invite_min_amount", Store.money(t.minimum));
		o.addProperty("transferRatio", t.ratio.toPlainString());
		o.addProperty("transferCost", Store.money(t.capital.multiply(BigDecimal.ONE.subtract(t.ratio))));
		return o;
	}

	static BigDecimal surplus(Store st, Product p) {
		BigDecimal raised = BigDecimal.ZERO;
		for (Investment i : st.investments) {
			if (i.productId == p.id && i.transferId == 0) {
				raised = raised.add(first(i));
			}
		}
		return p.money.subtract(raised).max(BigDecimal.ZERO);
	}

	/** What an investment put in at first (its amount falls as parts are sold on). */
	static BigDecimal first(Investment i) {
		return i.original != null ? i.original : i.amount;
	}

	static JsonObject record(Store st, long id, long memberId, BigDecimal amount, long time) {
		String name = st.members.get(memberId).username;
		return StubServer.obj("id", id, "investor", name.substring(0, 1) + "***", "amount", Store.money(amount),
				"investTime", Store.time(time), "createDate", time, "operationMethod", "手动");
	}

	static Investment holding(Store st, long memberId, long productId) {
		for (Investment i : st.investments) {
			if (i.memberId == memberId && i.productId == productId) {
				return i;
			}
		}
		throw new StubServer.ApiError("没有该项目的持有");
	}

	static Product product(Store st, String id) {
		Product p = st.products.get(HomeApi.parseLong(id));
		if (p == null) {
			throw new StubServer.ApiError("项目不存在");
		}
		return p;
	}

	static Transfer transfer(Store st, String id) {
		for (Transfer t : st.transfers) {
			if (String.valueOf(t.id).equals(id)) {
				return t;
			}
		}
		throw new StubServer.ApiError("转让不存在");
	}

	static BigDecimal amount(StubServer.Req r, String name) {
		try {
			BigDecimal v = new BigDecimal(r.need(name, "请输入金额").replace(",", ""));
			if (v.signum() > 0) {
				return v;
			}
		} catch (NumberFormatException e) {
		}
		throw new StubServer.ApiError("金额不正确");
	}

	static BigDecimal interest(BigDecimal amount, BigDecimal yearRate, long days) {
		return amount.multiply(yearRate).multiply(new BigDecimal(days)).divide(DAYS, 2, RoundingMode.DOWN);
	}

	static int unitDays(String unit) {
		return "day".equals(unit) ? 1 : "year".equals(unit) ? 365 : 30;
	}

	static BigDecimal fiHeld(Store st, Member m) {
		BigDecimal v = st.fiHeld.get(m.id);
		return v == null ? BigDecimal.ZERO : v;
	}

	static BigDecimal fiOpen(Store st) {
		BigDecimal held = BigDecimal.ZERO;
		for (BigDecimal v : st.fiHeld.values()) {
			held = held.add(v);
		}
		return new BigDecimal(st.data.fiQuota).subtract(held).max(BigDecimal.ZERO);
	}

	static BigDecimal specIn(Store st, Member m) {
		BigDecimal sum = BigDecimal.ZERO;
		for (SpecOrder o : st.specOrders) {
			sum = o.memberId == m.id ? sum.add(o.surplus) : sum;
		}
		return sum;
	}

	static BigDecimal specOpen(Store st) {
		BigDecimal sum = BigDecimal.ZERO;
		for (SpecOrder o : st.specOrders) {
			sum = sum.add(o.surplus);
		}
		return new BigDecimal(st.data.specQuota).subtract(sum).max(BigDecimal.ZERO);
	}

	/** The one-month term is for a member's first custom order only. */
	static boolean firstSpec(Store st, Member m) {
		for (SpecOrder o : st.specOrders) {
			if (o.memberId == m.id) {
				return false;
			}
		}
		return true;
	}

	static Data.SpecRate specRate(Store st, Member m, String month, String rate) {
		for (Data.SpecRate t : st.data.specRates) {
			if (String.valueOf(t.month).equals(month)) {
				if (rate == null || new BigDecimal(t.rate).compareTo(new BigDecimal(rate)) != 0) {
					throw new StubServer.ApiError("利率已变更,请刷新后重试");
				}
				if (t.month == 1 && !firstSpec(st, m)) {
					throw new StubServer.ApiError("抱歉,此项目属于新手专享");
				}
				return t;
			}
		}
		throw new StubServer.ApiError("期限不存在");
	}

	/** The loan that a custom order's money is lent to: the first with enough left to raise (as products(), no plan or experience product). */
	static long match(Store st, BigDecimal amount) {
		for (Product p : st.products.values()) {
			if (!"plan".equals(p.type) && !"experience".equals(p.type) && surplus(st, p).compareTo(amount) >= 0) {
				return p.id;
			}
		}
		return 0;
	}

	static JsonObject specRecords(Store st, StubServer.Req r, boolean in) {
		Member m = st.member(r.get("memberId"));
		JsonArray all = new JsonArray();
		for (int i = st.specOrders.size() - 1; i >= 0; i--) {
			SpecOrder o = st.specOrders.get(i);
			if (o.memberId == m.id && (o.surplus.signum() > 0) == in) {
				long days = ((in ? System.currentTimeMillis() : o.outDate) - o.createDate) / 86400000L;
				all.add(StubServer.obj("id", o.id, "memberId", m.id, "amount", o.amount, "rate", o.rate,
						"displayRate", o.displayRate, "displayRateDesc", o.displayRateDesc,
						"interesting", interest(o.amount, o.rate, days), "surplus_amount", o.surplus, "status", in ? 1 : 2,
						"canWithdraw", in, "specInTime", Store.time(o.createDate),
						"specOutTime", Store.time(in ? o.createDate + o.month * 30 * 86400000L : o.outDate),
						"createDate", Store.time(o.createDate), "modifyDate", Store.time(in ? o.createDate : o.outDate)));
			}
		}
		return StubServer.obj("data", StubServer.obj("cont", page(r, all, "pageNumber")));
	}

	/** One page of a list: pageNum/pageNumber from 1, pageSize (default 10). */
	static JsonArray page(StubServer.Req r, JsonArray all, String pageParam) {
		int size = (int) HomeApi.page(r.get("pageSize"), 10);
		int from = (int) (HomeApi.page(r.get(pageParam), 1) - 1) * size;
		JsonArray out = new JsonArray();
		for (int i = from; i < all.size() && out.size() < size; i++) {
			out.add(all.get(i));
		}
		return out;
	}
}

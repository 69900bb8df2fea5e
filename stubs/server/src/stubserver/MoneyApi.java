/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Recharge, withdraw and the bank card (api.md §4.3-4.5). A recharge, withdrawal or product order
 * (ProductApi) waits as an order until it is confirmed on the stand-in's escrow page (/escrow/pay/{sn}), which moves the
 * money and leads to /index/state/true or /false as the app expects. Binding and unbinding a card
 * hand out a ticket and send a code to the card's mobile, checked in the second step.
 */
public class MoneyApi {

	/** An escrow order or sms ticket; state as getSinaEscrowStateBySn reports it. */
	public static class Order {
		public String sn, kind, state = "wait";
		public long memberId;
		public BigDecimal amount;
		/** Of a binding: bank id, card number, province id, city id, mobile. */
		String[] card;
		/** Of a product order (ProductApi): what confirming it does; it throws a refusal. */
		java.util.concurrent.Callable<String> action;
	}

	static void register(final StubServer s) {
		final Store st = s.store;
		final Gson gson = new Gson();

		s.on("/v3/app/bindBankCard/banks", r -> StubServer.obj("banks", gson.toJsonTree(st.data.banks)));

		s.on("/v3/app/bindBankCard/provinceAndCity", r -> StubServer.obj("provinces", gson.toJsonTree(st.data.provinces)));

		s.on("/v3/app/bindBankCard/bank", r -> {
			st.member(r.get("id"));
			Data.Bank b = bank(st, r.get("bankCode"), false);
			if (b == null) {
				throw new StubServer.ApiError("不支持该银行");
			}
			return StubServer.obj("bank", gson.toJsonTree(b));
		});

		s.onStr("/v3/app/bindBankCard/sina_create", r -> {
			Member m = st.member(r.get("memberId"));
			String[] card = card(st, r);
			if (m.bankCard != null) {
				throw new StubServer.ApiError("您已绑定银行卡");
			}
			Order o = order(st, m, "bind", null);
			o.card = card;
			st.sendCode(card[4]);
			return StubServer.obj("data", o.sn, "message", "验证码已发送");
		});

		s.onStr("/v3/app/bindBankCard/sina_create_advance", r -> {
			Member m = st.member(r.get("memberId"));
			String[] card = card(st, r);
			Order o = ticket(st, m, "bind", r);
			if (!Arrays.equals(o.card, card)) {
				throw new StubServer.ApiError("银行卡信息已变更,请重新获取验证码");
			}
			if ("wait".equals(o.state)) {
				if (!st.checkCode(card[4], r.get("validCode"))) {
					throw new StubServer.ApiError("验证码错误或已过期");
				}
				Data.Bank b = bank(st, card[0], true);
				m.bankCode = b.code;
				m.bankName = b.name;
				m.bankCard = card[1];
				m.bankProvince = card[2];
				m.bankCity = card[3];
				m.bankMobile = card[4];
				st.codes.remove(card[4]);
				o.state = "success";
			}
			return StubServer.obj("message", "绑卡成功");
		});

		s.onStr("/v3/app/bindBankCard/sinaUnbinding", r -> {
			Member m = st.member(r.get("memberId"));
			if (m.bankCard == null) {
				throw new StubServer.ApiError("您尚未绑定银行卡");
			}
			if (m.balance.signum() != 0) {
				throw new StubServer.ApiError("账户还有余额,解绑前请将余额投资或提现");
			}
			Order o = order(st, m, "unbind", null);
			st.sendCode(cardMobile(m));
			return StubServer.obj("ticket", o.sn, "message", "验证码已发送");
		});

		s.onStr("/v3/app/bindBankCard/unbindingBankcardAdvance", r -> {
			Member m = st.member(r.get("memberId"));
			Order o = ticket(st, m, "unbind", r);
			if ("wait".equals(o.state)) {
				if (m.bankCard == null || !st.checkCode(cardMobile(m), r.get("validCode"))) {
					throw new StubServer.ApiError("验证码错误或已过期");
				}
				st.codes.remove(cardMobile(m));
				m.bankCode = m.bankName = m.bankCard = m.bankProvince = m.bankCity = m.bankMobile = null;
				o.state = "success";
			}
			return StubServer.obj("message", "解绑成功");
		});

		s.onStr("/v3/app/recharge/sinaRecharge", r -> {
			Member m = cardHolder(st, r);
			BigDecimal amount = amount(r);
			Data.Bank b = bank(st, m.bankCode, false);
			if (b != null && amount.compareTo(new BigDecimal(b.maxAmount)) > 0) {
				throw new StubServer.ApiError("超过" + b.name + "单笔限额" + b.maxAmount + "元");
			}
			return StubServer.obj("url", s.url() + "/escrow/pay/" + order(st, m, "recharge", amount).sn, "message", "下单成功");
		});

		s.on("/v3/escrow/getSinaEscrowStateBySn", r -> {
			Order o = st.orders.get(r.get("sn"));
			if (o == null || o.amount == null && o.action == null) {
				throw new StubServer.ApiError("订单不存在");
			}
			return StubServer.obj("state", o.state);
		});

		s.on("/v3/app/withdrawal/isFeeFree", r -> StubServer.obj("counts", freeLeft(st, st.member(r.get("memberId")))));

		// the legacy withdrawal screen (ui/) orders at /app/withdrawal
		StubServer.Handler withdraw = r -> {
			Member m = cardHolder(st, r);
			BigDecimal amount = amount(r);
			if (amount.add(fee(st, m)).compareTo(m.balance) > 0) {
				throw new StubServer.ApiError("余额不足");
			}
			return StubServer.obj("tixian_url", s.url() + "/escrow/pay/" + order(st, m, "withdraw", amount).sn, "message", "下单成功");
		};
		s.on("/v3/app/withdrawal/sinaWithdraw", withdraw);
		s.on("/app/withdrawal", withdraw);

		// the escrow page of an order: confirming moves the money, cancelling fails the order
		s.page("/escrow/pay/", r -> {
			String[] p = r.path.substring("/escrow/pay/".length()).split("/");
			Order o = st.orders.get(p[0]);
			if (o == null || o.amount == null && o.action == null) {
				return page("订单不存在", "");
			}
			if (p.length > 1) {
				if ("wait".equals(o.state)) {
					o.state = "confirm".equals(p[1]) ? confirm(st, o) : "failure";
				}
				return !"success".equals(o.state) ? "redirect:/index/state/false"
						: SecurityApi.done("recharge".equals(o.kind) ? "充值成功" : "withdraw".equals(o.kind) ? "提现成功" : "投资成功");
			}
			String what = o.action != null ? "订单 " + o.sn : ("recharge".equals(o.kind) ? "充值 " : "提现 ") + Store.money(o.amount) + " 元";
			if (!"wait".equals(o.state)) {
				return page(what, "success".equals(o.state) ? "已完成" : "未完成");
			}
			return page(what, "<a id=\"confirm\" href=\"" + s.url() + "/escrow/pay/" + o.sn + "/confirm\">确认</a> <a id=\"cancel\" href=\""
					+ s.url() + "/escrow/pay/" + o.sn + "/cancel\">取消</a>");
		});

	}

	/** Moves the money of a confirmed order: its new state, failure when the balance no longer covers it. */
	static String confirm(Store st, Order o) {
		if (o.action != null) {
			try {
				o.action.call();
				return "success";
			} catch (Exception e) {
				return "failure";
			}
		}
		Member m = st.members.get(o.memberId);
		if ("recharge".equals(o.kind)) {
			st.post(m, "recharge", o.amount, BigDecimal.ZERO, "充值");
			return "success";
		}
		BigDecimal fee = fee(st, m);
		if (o.amount.add(fee).compareTo(m.balance) > 0 || m.bankCard == null) {
			return "failure";
		}
		st.post(m, "withdraw", BigDecimal.ZERO, o.amount, "提现");
		if (fee.signum() > 0) {
			st.post(m, "fee", BigDecimal.ZERO, fee, "提现手续费");
		}
		return "success";
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + body + "</p></body></html>";
	}

	static Order order(Store st, Member m, String kind, BigDecimal amount) {
		Order o = new Order();
		o.sn = "SN" + st.nextId() + System.currentTimeMillis() % 100000;
		o.kind = kind;
		o.memberId = m.id;
		o.amount = amount;
		st.orders.put(o.sn, o);
		return o;
	}

	/** The member's ticket of a kind named by the ticket param. */
	static Order ticket(Store st, Member m, String kind, StubServer.Req r) {
		Order o = st.orders.get(r.get("ticket"));
		if (o == null || o.memberId != m.id || !kind.equals(o.kind)) {
			throw new StubServer.ApiError("请先获取验证码");
		}
		return o;
	}

	static Member cardHolder(Store st, StubServer.Req r) {
		Member m = st.member(r.get("memberId"));
		if (m.bankCard == null) {
			throw new StubServer.ApiError("请先绑定银行卡");
		}
		return m;
	}

	static String cardMobile(Member m) {
		return m.bankMobile != null ? m.bankMobile : m.mobile;
	}

	static BigDecimal amount(StubServer.Req r) {
		BigDecimal a;
		try {
			a = new BigDecimal(r.need("amount", "请输入金额"));
		} catch (NumberFormatException e) {
			a = BigDecimal.ZERO;
		}
		if (a.signum() <= 0 || a.stripTrailingZeros().scale() > 2) {
			throw new StubServer.ApiError("金额不正确");
		}
		return a;
	}

	/** A bank by id or by code; null when there is none (refused when must). */
	static Data.Bank bank(Store st, String key, boolean byId) {
		for (Data.Bank b : st.data.banks) {
			if ((byId ? b.id : b.code).equals(key)) {
				return b;
			}
		}
		if (byId) {
			throw new StubServer.ApiError("请选择开户行");
		}
		return null;
	}

	/** Bank id, card number, province id, city id and mobile of a binding request, checked. */
	static String[] card(Store st, StubServer.Req r) {
		String bank = bank(st, r.get("bank"), true).id;
		String card = r.need("card", "银行卡号不能为空").replace(" ", "");
		if (!card.matches("\\d{12,19}")) {
			throw new StubServer.ApiError("银行卡号不正确");
		}
		String province = r.get("province"), city = r.get("city");
		Data.Province found = null;
		for (Data.Province p : st.data.provinces) {
			for (Data.Province c : p.children) {
				if (p.id.equals(province) && c.id.equals(city)) {
					found = c;
				}
			}
		}
		if (found == null) {
			throw new StubServer.ApiError("请选择开户地址");
		}
		String mobile = r.need("phoneNo", "预留手机号不能为空");
		if (!mobile.matches("1\\d{10}")) {
			throw new StubServer.ApiError("预留手机号不正确");
		}
		return new String[] { bank, card, province, city, mobile };
	}

	/** Free withdrawals left this month. */
	static int freeLeft(Store st, Member m) {
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		int used = 0;
		for (Record rec : m.records) {
			if ("withdraw".equals(rec.type) && rec.createDate >= month.getTimeInMillis()) {
				used++;
			}
		}
		return Math.max(0, st.data.freeWithdrawals - used);
	}

	static BigDecimal fee(Store st, Member m) {
		return freeLeft(st, m) > 0 ? BigDecimal.ZERO : new BigDecimal(st.data.withdrawFee);
	}
}

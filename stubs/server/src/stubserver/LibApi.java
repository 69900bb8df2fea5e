/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The invite screens (rest.ApiClient) and the announcements' read marks. Friends are the members who named this one as referrer.
 * On each friend investment the referrer earns the commission rate, and on a friend's first
 * investment also the first-invest rate (data.json "invite"); the current month is still unsettled.
 */
public class LibApi {

	static void register(final StubServer s) {
		final Store st = s.store;

		s.onStr("/v3/app/invite/income", r -> {
			BigDecimal first = BigDecimal.ZERO, commission = BigDecimal.ZERO;
			for (Earning e : earnings(st, st.member(r.get("memberId")))) {
				first = first.add(e.first);
				commission = commission.add(e.commission);
			}
			BigDecimal sum = first.add(commission);
			return StubServer.obj("body", StubServer.obj("sumIncome", Store.money(sum), "sumFirstInvest", Store.money(first),
					"sumCommission", Store.money(commission), "sum", Store.money(sum)));
		});

		s.onStr("/v3/app/invite/friendCount", r -> StubServer.obj("body", StubServer.obj("fiendsNum",
				friends(st, st.member(r.get("memberId"))).size())));

		s.onStr("/v3/app/invite/friends", r -> {
			List<Member> friends = friends(st, st.member(r.get("memberId")));
			int size = (int) HomeApi.page(r.get("pageSize"), 20);
			int from = (int) (HomeApi.page(r.get("pageNum"), 1) - 1) * size;
			JsonArray body = new JsonArray();
			for (int i = from; i < friends.size() && body.size() < size; i++) {
				Member f = friends.get(i);
				BigDecimal invested = st.invested(f.id, 0);
				body.add(StubServer.obj("name", f.username, "createTime", Store.day(f.createDate), "money", Store.money(invested),
						"type", invested.signum() > 0 ? "已投资" : "未投资"));
			}
			return StubServer.obj("body", body);
		});

		// newest month first
		s.onStr("/v3/app/invite/commission", r -> {
			Map<String, BigDecimal[]> months = new TreeMap<>();
			for (Earning e : earnings(st, st.member(r.get("memberId")))) {
				BigDecimal[] m = months.get(e.month);
				if (m == null) {
					months.put(e.month, m = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO });
				}
				m[0] = m[0].add(e.first);
				m[1] = m[1].add(e.commission);
			}
			String now = Store.day(System.currentTimeMillis()).substring(0, 7);
			JsonArray body = new JsonArray();
			for (String month : ((TreeMap<String, BigDecimal[]>) months).descendingKeySet()) {
				BigDecimal[] m = months.get(month);
				BigDecimal sum = m[0].add(m[1]);
				body.add(StubServer.obj("month", month, "firstIncome", Store.money(m[0]), "commission", Store.money(m[1]),
						"investIncome", Store.money(sum), "sum", Store.money(sum),
						"balance", Store.money(month.equals(now) ? sum : BigDecimal.ZERO)));
			}
			return StubServer.obj("body", body);
		});

		s.onStr("/v3/app/invite/commission/days", r -> {
			Member me = st.member(r.get("memberId"));
			String month = r.need("month", "月份不能为空");
			Map<Integer, BigDecimal> days = new TreeMap<>();
			for (Earning e : earnings(st, me)) {
				if (e.month.equals(month)) {
					BigDecimal d = days.get(e.day);
					days.put(e.day, (d == null ? BigDecimal.ZERO : d).add(e.first).add(e.commission));
				}
			}
			JsonArray body = new JsonArray();
			for (Map.Entry<Integer, BigDecimal> d : days.entrySet()) {
				long end = Store.date(month + String.format("-%02d", d.getKey())) + 24 * 3600 * 1000L;
				BigDecimal friendsSum = BigDecimal.ZERO, own = BigDecimal.ZERO;
				for (Investment i : st.investments) {
					Member owner = st.members.get(i.memberId);
					if (i.createDate < end && owner != null && owner.referrerId == me.id) {
						friendsSum = friendsSum.add(i.amount);
					}
					if (i.createDate < end && i.memberId == me.id) {
						own = own.add(i.amount);
					}
				}
				body.add(StubServer.obj("day", d.getKey(), "interestRate", st.data.invite.commissionRate,
						"commission", Store.money(d.getValue()), "friendsPrepareRecovery", Store.money(friendsSum),
						"prepareRecovery", Store.money(own)));
			}
			return StubServer.obj("body", body);
		});

		// the announcement fragment retries these; an unknown id is refused and stays pending in the app
		s.on("/v3/app/getMessage/markRead", r -> {
			long id = HomeApi.parseLong(r.need("messageId", "消息不能为空"));
			List<Message> all = new ArrayList<>(st.notices);
			for (Member m : st.members.values()) {
				all.addAll(m.messages);
			}
			for (Message m : all) {
				if (m.id == id) {
					m.read = true;
					return StubServer.obj();
				}
			}
			throw new StubServer.ApiError("消息不存在");
		});
	}

	/** What one friend investment earned the referrer. */
	static class Earning {
		String month;
		int day;
		BigDecimal first = BigDecimal.ZERO, commission;
		Investment investment;
	}

	static List<Member> friends(Store st, Member me) {
		List<Member> friends = new ArrayList<>();
		for (Member m : st.members.values()) {
			if (m.referrerId == me.id && m.id != me.id) {
				friends.add(m);
			}
		}
		return friends;
	}

	static List<Earning> earnings(Store st, Member me) {
		List<Earning> out = new ArrayList<>();
		Map<Long, Boolean> invested = new HashMap<>();
		List<Investment> byTime = new ArrayList<>(st.investments);
		byTime.sort((a, b) -> Long.compare(a.createDate, b.createDate));
		for (Investment i : byTime) {
			Member owner = st.members.get(i.memberId);
			if (owner == null || owner.referrerId != me.id || owner.id == me.id) {
				continue;
			}
			Earning e = new Earning();
			e.investment = i;
			String date = Store.day(i.createDate);
			e.month = date.substring(0, 7);
			e.day = Integer.parseInt(date.substring(8));
			e.commission = i.amount.multiply(new BigDecimal(st.data.invite.commissionRate));
			if (invested.put(owner.id, true) == null) {
				e.first = i.amount.multiply(new BigDecimal(st.data.invite.firstRate));
			}
			out.add(e);
		}
		return out;
	}
}

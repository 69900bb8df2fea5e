package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The stand-in's in-memory state. Every answer is computed from it; callers hold its lock. */
public class Store {
	static final long CODE_LIFE = 10 * 60 * 1000L, CODE_RESEND = 60 * 1000L;

	public final Data data;
	public final Map<Long, Member> members = new LinkedHashMap<>();
	public final Map<Long, Product> products = new LinkedHashMap<>();
	public final List<Investment> investments = new ArrayList<>();
	public final List<Message> notices = new ArrayList<>();
	/** mobile → {code, time made} of the last sms code the stand-in "sent". */
	final Map<String, String[]> codes = new LinkedHashMap<>();
	private final Random random = new Random();
	private long seq = 1, memberSeq = 1;

	public Store(Data data) {
		this.data = data;
		for (Product p : data.products) {
			products.put(p.id, p);
		}
		for (Data.News n : data.news) {
			Message m = new Message();
			m.id = nextId();
			m.title = n.title;
			m.cont = n.cont;
			m.reUrl = n.reUrl;
			m.createDate = date(n.date);
			notices.add(m);
		}
		for (Data.SeedMember s : data.members) {
			Member m = addMember(s.username, s.password, s.mobile, null);
			m.name = s.name;
			m.idNo = s.idNo;
			m.bankName = s.bankName;
			m.bankCard = s.bankCard;
			if (s.recharge != null) {
				post(m, "recharge", new BigDecimal(s.recharge), BigDecimal.ZERO, "充值");
			}
		}
		for (Data.SeedInvestment s : data.investments) {
			invest(findMember(s.username), products.get(s.productId), new BigDecimal(s.amount), date(s.date));
		}
	}

	/** Id for records, investments and messages (unique across them; messages need it). */
	public long nextId() {
		return seq++;
	}

	/** Member by username or mobile (the app logs in with either), or null. */
	public Member findMember(String key) {
		for (Member m : members.values()) {
			if (key != null && (key.equals(m.username) || key.equals(m.mobile))) {
				return m;
			}
		}
		return null;
	}

	/** Member for a memberId/id param; refuses an unknown or missing one. */
	public Member member(String id) {
		Member m = null;
		try {
			m = members.get(Long.parseLong(id));
		} catch (Exception e) {
		}
		if (m == null) {
			throw new StubServer.ApiError("用户不存在,请重新登录");
		}
		return m;
	}

	public Member addMember(String username, String password, String mobile, Member referrer) {
		Member m = new Member();
		m.id = memberSeq++;
		m.username = username;
		m.password = password;
		m.mobile = mobile;
		m.createDate = System.currentTimeMillis();
		if (referrer != null) {
			m.referrer = referrer.username;
			m.referrerId = referrer.id;
		}
		members.put(m.id, m);
		return m;
	}

	/** Makes a 6-digit code for mobile; a code made under a minute ago is kept (a retried request). */
	public String sendCode(String mobile) {
		String[] c = codes.get(mobile);
		long now = System.currentTimeMillis();
		if (c == null || now - Long.parseLong(c[1]) > CODE_RESEND) {
			c = new String[] { String.format("%06d", random.nextInt(1000000)), now + "" };
			codes.put(mobile, c);
		}
		return c[0];
	}

	public boolean checkCode(String mobile, String code) {
		String[] c = codes.get(mobile);
		return c != null && code != null && c[0].equals(code.trim())
				&& System.currentTimeMillis() - Long.parseLong(c[1]) <= CODE_LIFE;
	}

	/** Moves money on a member's account and keeps the trading record. */
	public Record post(Member m, String type, BigDecimal credit, BigDecimal debit, String memo) {
		if (m.balance.add(credit).compareTo(debit) < 0) {
			throw new StubServer.ApiError("余额不足");
		}
		m.balance = m.balance.add(credit).subtract(debit);
		Record r = new Record();
		r.id = nextId();
		r.memberId = m.id;
		r.createDate = System.currentTimeMillis();
		r.type = type;
		r.memo = memo;
		r.credit = credit;
		r.debit = debit;
		r.balance = m.balance;
		m.records.add(r);
		return r;
	}

	public Investment invest(Member m, Product p, BigDecimal amount, long time) {
		post(m, "invest", BigDecimal.ZERO, amount, "投资" + p.title);
		Investment i = new Investment();
		i.id = nextId();
		i.memberId = m.id;
		i.productId = p.id;
		i.amount = amount;
		i.createDate = time;
		investments.add(i);
		return i;
	}

	/** Sum invested by one member (memberId > 0), in one product (productId > 0), or in all. */
	public BigDecimal invested(long memberId, long productId) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Investment i : investments) {
			if ((memberId <= 0 || i.memberId == memberId) && (productId <= 0 || i.productId == productId)) {
				sum = sum.add(i.amount);
			}
		}
		return sum;
	}

	/** Sum of a member's records of a type (credits minus debits) made since a time. */
	public BigDecimal sum(Member m, String type, long since) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Record r : m.records) {
			if (r.type.equals(type) && r.createDate >= since) {
				sum = sum.add(r.credit).subtract(r.debit);
			}
		}
		return sum;
	}

	public static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Epoch ms of "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" (data.json dates); now when absent. */
	public static long date(String s) {
		if (s == null) {
			return System.currentTimeMillis();
		}
		try {
			return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s).getTime();
		} catch (Exception e) {
			throw new IllegalArgumentException("bad date in data.json: " + s);
		}
	}

	/** Opinions members sent (legacy app/opinion): cont the text, genre unused. */
	public final List<Message> opinions = new ArrayList<>();

	/** Loan applications members made (legacy app/loan/{type}/apply), oldest first. */
	public final List<LyrApi.Loan> loans = new ArrayList<>();
}

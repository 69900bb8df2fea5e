/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
	/** mobile (or mail address) → {code, time made} of the last code the stand-in "sent". */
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
			// the gateway's outbox: whoever runs the stand-in reads the code here
			System.out.println("sms to " + mobile + ": " + c[0]);
		}
		return c[0];
	}

	public boolean checkCode(String mobile, String code) {
		String[] c = codes.get(mobile);
		return c != null && code != null && c[0].equals(code.trim())
				&& System.currentTimeMillis() - Long.parseLong(c[1]) <= CODE_LIFE;
	}

	/** Takes the code sent to a mobile (or mail address): refused unless it holds, used up when it does. */
	public void useCode(String mobile, String code) {
		if (!checkCode(mobile, code)) {
			throw new StubServer.ApiError("验证码错误或已过期");
		}
		codes.remove(mobile);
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

	/** "yyyy-MM-dd" of epoch ms, as the app's beans carry dates. */
	public static String day(long t) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
	}

	/** "yyyy-MM-dd HH:mm:ss" of epoch ms. */
	public static String time(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	/** Escrow orders and sms tickets by sn (recharge, withdraw, card binding and unbinding). */
	public final Map<String, MoneyApi.Order> orders = new LinkedHashMap<>();
	/** Complaints received: {memberId (0 when not logged in), text}. */
	public final List<String[]> complaints = new ArrayList<>();
	/** Crash reports received (the crushLog text). */
	public final List<String> crashReports = new ArrayList<>();
	public final List<Transfer> transfers = new ArrayList<>();

	/** Id of a new transfer: above every product's and transfer's, as the oldest screens look a loan up by either. */
	public long transferId() {
		long id = 0;
		for (long p : products.keySet()) {
			id = Math.max(id, p);
		}
		for (Transfer t : transfers) {
			id = Math.max(id, t.id);
		}
		return id + 1;
	}
	public final List<Coupon> coupons = new ArrayList<>();
	/** Member id → money held in the current-deposit product (天息宝). */
	public final Map<Long, BigDecimal> fiHeld = new LinkedHashMap<>();
	/** Investment id → periods of its repayment plan paid so far (AccountInfoApi.settled). */
	public final Map<Long, Integer> repaid = new LinkedHashMap<>();
	/** Current-deposit moves in the order made; coupon id → the product it was spent on. */
	public final List<CurrentLog> currentLogs = new ArrayList<>();
	public final Map<Long, Long> couponProducts = new LinkedHashMap<>();

	/** Grants a member a red packet usable from start to end (end 0: no end). */
	public Coupon grantCoupon(Member m, String name, BigDecimal amount, BigDecimal minimum, long start, long end) {
		Coupon c = new Coupon();
		c.id = nextId();
		c.memberId = m.id;
		c.name = name;
		c.rule = minimum.signum() > 0 ? "投资满" + money(minimum) + "元可用" : null;
		c.amount = amount;
		c.minimumAmount = minimum;
		c.startDate = start;
		c.endDate = end;
		c.createDate = System.currentTimeMillis();
		coupons.add(c);
		return c;
	}

	/** Spends a red packet on an investment of invested in a product, as an invest with it does. */
	public void useCoupon(Member m, Coupon c, Product p, BigDecimal invested) {
		if (c.memberId != m.id || !c.usable(invested, System.currentTimeMillis())) {
			throw new StubServer.ApiError("红包不可用");
		}
		c.used = true;
		c.useDate = System.currentTimeMillis();
		couponProducts.put(c.id, p.id);
		post(m, "coupon", c.amount, BigDecimal.ZERO, "红包抵扣" + c.name);
	}

	/** Moves balance into (join) or out of the current deposit at a time, with its trading record. */
	public CurrentLog moveCurrent(Member m, boolean join, BigDecimal amount, long time) {
		BigDecimal held = fiHeld.containsKey(m.id) ? fiHeld.get(m.id) : BigDecimal.ZERO;
		if (amount.signum() <= 0) {
			throw new StubServer.ApiError("金额必须大于0");
		}
		if (!join && amount.compareTo(held) > 0) {
			throw new StubServer.ApiError("转出金额超过可转金额");
		}
		if (join) {
			post(m, "fi_invest", BigDecimal.ZERO, amount, "加入天息宝");
		} else {
			post(m, "fi_withdraw", amount, BigDecimal.ZERO, "天息宝转出");
		}
		fiHeld.put(m.id, join ? held.add(amount) : held.subtract(amount));
		CurrentLog l = new CurrentLog();
		l.memberId = m.id;
		l.type = join ? "investlog" : "withdrawlog";
		l.amount = amount;
		l.createTime = time;
		currentLogs.add(l);
		return l;
	}
	public final List<ProductApi.SpecOrder> specOrders = new ArrayList<>();
	/** The escrow provider's pages waiting to be submitted, by sn (OldScreensApi): each runs its operation once. */
	public final Map<String, StubServer.Handler> providerPages = new HashMap<>();
	/** The fields (HTML) a provider page's form asks for, by sn; none on a page that only confirms. */
	public final Map<String, String> providerForms = new HashMap<>();
	/** Opinions members sent (legacy app/opinion): cont the text, genre unused. */
	public final List<Message> opinions = new ArrayList<>();

	/** Loan applications members made (legacy app/loan/{type}/apply), oldest first. */
	public final List<LyrApi.Loan> loans = new ArrayList<>();

	/** Comments on loans (legacy app/borrowing/{id}/comment) by product id: title the author. */
	public final Map<Long, List<Message>> comments = new LinkedHashMap<>();
	/** Auto-bid settings by member id (legacy app/auto_investment). */
	public final Map<Long, LyrApi.AutoBid> autoBids = new LinkedHashMap<>();
	private java.security.KeyPair rsaKey;

	/** The key the legacy security screens encrypt passwords under (app/account/before_update), made once. */
	public java.security.KeyPair rsaKey() throws java.security.GeneralSecurityException {
		if (rsaKey == null) {
			java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			rsaKey = g.generateKeyPair();
		}
		return rsaKey;
	}
}

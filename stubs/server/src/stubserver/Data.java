/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's data.json: what platform staff would enter. Read once at start by gson. */
public class Data {
	public List<Ad> ads = new ArrayList<>();
	public List<Config> configs = new ArrayList<>();
	public List<FiProduct> fiProducts = new ArrayList<>();
	public List<Product> products = new ArrayList<>();
	public List<News> news = new ArrayList<>();
	public List<Faq> faq = new ArrayList<>();
	public Version version = new Version();
	public List<SeedMember> members = new ArrayList<>();
	public List<SeedInvestment> investments = new ArrayList<>();
	/** The red packets an investor may hand friends by sharing after investing: amount each and count. */
	public String shareGiftAmount = "0";
	public int shareGiftCount;
	public Invite invite = new Invite();

	/** Banner; path and url starting with "/" are served under the stand-in's own url. */
	public static class Ad {
		public String title, path, url;
	}

	/** productDesc entry of getFiProductRate (keys spec_desc, dq_bao, share_red_bag). */
	public static class Config {
		public String id, configKey, configValue, configMemo;
	}

	/** Current-deposit product (productType current_product); rate as a fraction, e.g. "0.07". */
	public static class FiProduct {
		public String productType, rate, displayRate, displayRateExtra;
		public boolean enable = true;
	}

	/** Announcement, sent as a notice (genre 0) by getMessage. date "yyyy-MM-dd HH:mm:ss". */
	public static class News {
		public String title, cont, reUrl, date;
	}

	/** Help article (article/problem), grouped by type. */
	public static class Faq {
		public int type;
		public String title, cont;
	}

	/** Newest app version; a client older than minVersion must update. */
	public static class Version {
		public String version = "1.0", minVersion = "0", url, explain;
	}

	/** Account present at start; recharge is credited as its first trading record. */
	public static class SeedMember {
		public String username, mobile, password, name, idNo, bankName, bankCard, recharge;
	}

	/** Past investment of a seeded member (by username) in a product (by id). date "yyyy-MM-dd". */
	public static class SeedInvestment {
		public String username, amount, date;
		public long productId;
	}

	/**
	 * A loan platform staff lent to a seeded member (by username) on the terms applied for (LyrApi.Loan),
	 * lentDaysAgo days before the stand-in starts.
	 */
	public static class SeedLoan {
		public String username, type, title, amount, rate, repaymentMethod, purpose;
		public int period, lentDaysAgo;
	}

	public List<SeedLoan> loans = new ArrayList<>();

	/** Experience money and the red bag a member gets on opening the escrow account (whole yuan). */
	public String experienceAmount = "0", escrowRedbag = "0";
	public List<Bank> banks = new ArrayList<>();
	public List<Province> provinces = new ArrayList<>();
	/** Withdrawals a month without fee, and the fee of each further one. */
	public int freeWithdrawals;
	public String withdrawFee = "0";
	public LLPay llpay = new LLPay();

	/**
	 * A bank a card can be bound with (bindBankCard/banks) and its recharge limits (bindBankCard/bank); in the
	 * older recharge list quick (QP: every bank a card can be bound with) and net bank (B2C), priority "2"
	 * paying through LLPay.
	 */
	public static class Bank {
		public String id, name, code, maxAmount, maxDayAmount, firstAmount, comments, priority, llQuato, hfQuato;
		public boolean quick, netBank;
	}

	/** A province with its cities as children (bindBankCard/provinceAndCity). */
	public static class Province {
		public String id, name;
		public List<Province> children = new ArrayList<>();
	}

	/** The platform's LLPay business keys and the daily LLPay recharge quota of a member. */
	public static class LLPay {
		public String partner = "", md5Key = "", rsaKey = "", dailyQuota = "0";
	}

	/** What a referrer earns on friends' investments, as fractions: every one, and the first one. */
	public static class Invite {
		public String commissionRate = "0.005", firstRate = "0.01";
	}

	/** Open quota of the current-deposit product; its rate is in fiProducts. */
	public String fiQuota = "0";
	/** Terms of the custom order (私人订制) product, rates as fractions; openAmount its quota. */
	public List<SpecRate> specRates = new ArrayList<>();
	public String specQuota = "0";
	public List<SeedTransfer> transfers = new ArrayList<>();

	public static class SpecRate {
		public long id, month;
		public String rate, displayRate, displayRateDesc, maxInAmount, memo;
	}

	/** Holding of a seeded member (by username) in a product, put up for sale at ratio. */
	public static class SeedTransfer {
		public long id, productId;
		public String username, capital, ratio;
	}
}

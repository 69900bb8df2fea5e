/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** An account. balance only changes through Store.post, which also appends the trading record. */
public class Member {
	public long id;
	public String username, mobile, password, name, idNo, bankName, bankCard, referrer;
	public long referrerId, createDate;
	public BigDecimal balance = BigDecimal.ZERO;
	public final List<Record> records = new ArrayList<>();
	public final List<Message> messages = new ArrayList<>();
	/** The bound card's bank code, province and city ids and the mobile kept with the bank. */
	public String bankCode, bankProvince, bankCity, bankMobile;
	/** escrow account, experience money and LLPay-bound card numbers (OldScreensApi) */
	public String escrowAccount;
	public boolean expUsed;
	public final List<String> agreements = new ArrayList<>();
	/** Pay password, avatar path and face-login switch (SecurityApi). */
	public String payPassword, avatarPath;
	public boolean faceOn;
	/** The bound card's branch (legacy BankCardUpdate). */
	public String bankBranch;
	/** The bound mail address and the sign-in services' open ids by type, "qq" or "sina" (SafeApi). */
	public String email;
	public final java.util.Map<String, String> openIds = new java.util.HashMap<>();
}

package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** An account. balance only changes through Store.post, which also appends the trading record. */
public class Member {
	public long id;
	public String username, mobile, password, name, idNo, bankName, bankCard, referrer, regCode;
	public long referrerId, createDate;
	public BigDecimal balance = BigDecimal.ZERO;
	public final List<Record> records = new ArrayList<>();
	public final List<Message> messages = new ArrayList<>();
	/** Set on the escrow's pay password page; null until then. */
	public String payPassword;
}

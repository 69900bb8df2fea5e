package stubserver;

import java.math.BigDecimal;

/** One trading record (资金记录) of a member; balance is the member's balance after it. */
public class Record {
	public long id, memberId, createDate;
	public String type, memo;
	public BigDecimal credit = BigDecimal.ZERO, debit = BigDecimal.ZERO, balance;
}

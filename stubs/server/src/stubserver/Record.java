/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;

/** One trading record (资金记录) of a member; balance is the member's balance after it. */
public class Record {
	public long id, memberId, createDate;
	public String type, memo;
	public BigDecimal credit = BigDecimal.ZERO, debit = BigDecimal.ZERO, balance;
}

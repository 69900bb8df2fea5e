/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;

/** A red packet (红包) granted to a member: deducts amount from an investment of at least minimumAmount. */
public class Coupon {
	public long id, memberId, startDate, endDate, useDate, createDate;
	public String name, rule;
	public BigDecimal amount, minimumAmount = BigDecimal.ZERO;
	public boolean used;

	public boolean usable(BigDecimal investAmount, long now) {
		return !used && startDate <= now && (endDate == 0 || endDate >= now)
				&& (investAmount == null || minimumAmount.compareTo(investAmount) <= 0);
	}
}

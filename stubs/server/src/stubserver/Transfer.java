/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;

/** A holding put up for sale (债权转让): capital of a seller's investment, sold at ratio of its face value. */
public class Transfer {
	public long id, memberId, investmentId, productId, createDate;
	public BigDecimal capital, sold = BigDecimal.ZERO, ratio = BigDecimal.ONE, minimum = new BigDecimal(50);

	public BigDecimal left() {
		return capital.subtract(sold);
	}
}

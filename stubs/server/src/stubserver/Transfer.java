package stubserver;

import java.math.BigDecimal;

/**
 * A holding offered for sale (债权转让): capital is the unpaid capital offered, sold what buyers
 * took of it, coefficient the price as a fraction of the capital (0.9 to 1).
 */
public class Transfer {
	public long id, investmentId, memberId, createDate;
	public BigDecimal capital, coefficient, cost, compensate, sold = BigDecimal.ZERO;
}

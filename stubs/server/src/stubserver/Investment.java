package stubserver;

import java.math.BigDecimal;

/** Money a member put into a product. */
public class Investment {
	public long id, memberId, productId, createDate;
	public BigDecimal amount;
}

package stubserver;

import java.math.BigDecimal;

/** Money a member put into a product. */
public class Investment {
	public long id, memberId, productId, createDate;
	public BigDecimal amount;
	/** Periods repaid so far; transferId: the transfer this holding was bought from (0: none). */
	public int paid;
	public long transferId;
}

/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;

/** Money a member put into a product. */
public class Investment {
	public long id, memberId, productId, createDate;
	public BigDecimal amount;
	/** Amount first put in (amount falls as parts are sold on); the transfer it was bought from, or 0. */
	public BigDecimal original;
	public long transferId;
}

package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A red packet (coupon) granted to a member; balance is what is left after its uses. */
public class Coupon {
	public long id, memberId, startDate, endDate, createDate;
	public String name, rule;
	public BigDecimal amount, balance, minimumAmount;
	public final List<Use> uses = new ArrayList<>();

	/** Part of the packet spent on an investment in a product. */
	public static class Use {
		public long productId, time;
		public BigDecimal amount;
	}
}

/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;

/** A borrowing/plan product on offer, from data.json; what was invested in it is in the store. */
public class Product {
	public long id;
	public String title, type, interestRate, periodUnit, repaymentMethod;
	public int period;
	public BigDecimal money, investmentMinimum, investmentMaximum;
	public String securitymode, interestMethod;
	/** borrowingDetail of the detail call: the borrower, the project, its place (BiaoDetail keys). */
	public com.google.gson.JsonObject detail;
}

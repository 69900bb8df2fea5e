/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import java.math.BigDecimal;

/** Money a member put into (investlog) or took out of (withdrawlog) the current deposit. */
public class CurrentLog {
	public long memberId, createTime;
	public String type;
	public BigDecimal amount;
}

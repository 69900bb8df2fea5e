package stubserver;

import java.math.BigDecimal;

/** Money a member put into (investlog) or took out of (withdrawlog) the current deposit. */
public class CurrentLog {
	public long memberId, createTime;
	public String type;
	public BigDecimal amount;
}

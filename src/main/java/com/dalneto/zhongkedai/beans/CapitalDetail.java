/*
 * Holds the account's fund totals as bound from JSON, with every amount kept as an unparsed
 * string; the constructor and toString cover only the seven commented fields.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

public class CapitalDetail implements Serializable {

  /**
   * Fixed serialization id; keep it unchanged when fields change so that stored instances still
   * deserialize.
   */
  private static final long serialVersionUID = 1623111382L;
  @JsonField(name = "specAmount")
  public String  specAmount;
  @JsonField(name = "txbDaishouAmount")
  public String  txbDaishouAmount;
  @JsonField(name = "amount")
  public String  amount;//账户现金余额（账户资产) 
  @JsonField(name = "balance")
  public String  balance;//账户可取现金余额（账户现金） 
  @JsonField(name = "earnings")
  public String  earnings;//累计收益 
  @JsonField(name = "frozen")
  public String  frozen;//冻结余额 
  @JsonField(name = "expAmount")
  public String  expAmount;//体验金余额 
  @JsonField(name = "daishouInvest")
  public String  daishouInvest;//待收回报 
  @JsonField(name = "daishouEarnings")
  public String  daishouEarnings;//待收收益 

  public CapitalDetail() {}

  /**
   * Sets seven fields; specAmount and txbDaishouAmount stay null and must be assigned directly.
   */
  public CapitalDetail(String amount, String balance, String earnings, String frozen, String expAmount, String daishouInvest, String daishouEarnings) {
    this.amount = amount;
    this.balance = balance;
    this.earnings = earnings;
    this.frozen = frozen;
    this.expAmount = expAmount;
    this.daishouInvest = daishouInvest;
    this.daishouEarnings = daishouEarnings;
  }

  @Override
  public String toString() {
    // Lists the seven constructor fields in order; specAmount and txbDaishouAmount do not appear,
    // so a logged instance hides their values.
    String ownJsonStr = "amount = "+amount+", balance = "+balance+", earnings = "+earnings+", frozen = "+frozen+", expAmount = "+expAmount+", daishouInvest = "+daishouInvest+", daishouEarnings = "+daishouEarnings;
    ownJsonStr = "CapitalDetail ["+ownJsonStr+"]";
    return ownJsonStr; 
  }
}

package com.dalneto.zhongkedai.beans;

/**
 * 银行卡限额
 * 
 */
public class BankLimit  {

  public String msg;//错误信息  
  public boolean needNoCardPay;//是否需要无卡支付  
  public double  limitMoney;//限额金额  
}

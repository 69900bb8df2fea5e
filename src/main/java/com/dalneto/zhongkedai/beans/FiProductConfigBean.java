/*
 * Holds a product's account configuration as bound from JSON: initial amounts, warning lines, the
 * time windows for moving funds in and out, the transfer-in limit and the daily withdrawal ratio.
 * The class only stores and returns these values, so callers must do any check that a time lies
 * within a window or an amount stays under a limit.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 保金账户开关，转入配置，转出配置
 */
public class FiProductConfigBean implements Serializable {

    /**
     * 账户初始化金额
     */
    @JsonField(name = "initAssetsAmount")
    private BigDecimal initAssetsAmount;

    @JsonField(name = "initCashAmount")
    private BigDecimal initCashAmount;

    /**
     * 资产预警线
     */
    @JsonField(name = "minAssetsWarn")
    private BigDecimal minAssetsWarn;
    /**
     * 现金预警线
     */
    @JsonField(name = "minCashWarn")
    private BigDecimal minCashWarn;

    /**
     * 保金转入时间：起
     */
    @JsonField(name = "openBuyStartSime")
    private Date openBuyStartSime;

    /**
     * 保金转入时间：止
     */
    @JsonField(name = "openBuyEndTime")
    private Date openBuyEndTime;

    /**
     * 保金转入额度
     */
    @JsonField(name = "buyAmountLimit")
    private BigDecimal buyAmountLimit;

    /**
     * Stored as a primitive int, so it reads as 0 when never set, while its getter and setter use
     * Integer.
     */
    @JsonField(name = "dayNotInvestPlatformBuy")
    private int dayNotInvestPlatformBuy;


    /**
     * 用户转出起始时间
     */
    @JsonField(name = "withdrawStartTime")
    private Date withdrawStartTime;

    /**
     * 用户转出截止时间
     */
    @JsonField(name = "withdrawEndTime")
    private Date withdrawEndTime;


    /**
     * 单日可转出资金占账户资产比例
     */
    @JsonField(name = "todayWithdrawAmountRate")
    private BigDecimal todayWithdrawAmountRate;

    /**
     * Kept as a plain string; the class holds no list of allowed values.
     */
    @JsonField(name = "productType")
    private String productType;


    /**
     * Returned as stored; BigDecimal is immutable, so handing out the reference cannot alter this
     * config.
     */
    public BigDecimal getInitAssetsAmount() {
        return initAssetsAmount;
    }

    public void setInitAssetsAmount(BigDecimal initAssetsAmount) {
        this.initAssetsAmount = initAssetsAmount;
    }

    public BigDecimal getInitCashAmount() {
        return initCashAmount;
    }

    public void setInitCashAmount(BigDecimal initCashAmount) {
        this.initCashAmount = initCashAmount;
    }

    public BigDecimal getMinAssetsWarn() {
        return minAssetsWarn;
    }

    public void setMinAssetsWarn(BigDecimal minAssetsWarn) {
        this.minAssetsWarn = minAssetsWarn;
    }

    public BigDecimal getMinCashWarn() {
        return minCashWarn;
    }

    public void setMinCashWarn(BigDecimal minCashWarn) {
        this.minCashWarn = minCashWarn;
    }

    /**
     * The accessors keep the field's spelling openBuyStartSime, unlike the Time ending of its end
     * counterpart, so search for that spelling when tracing the start of the transfer-in window.
     */
    public Date getOpenBuyStartSime() {
        return openBuyStartSime;
    }

    public void setOpenBuyStartSime(Date openBuyStartSime) {
        this.openBuyStartSime = openBuyStartSime;
    }

    public Date getOpenBuyEndTime() {
        return openBuyEndTime;
    }

    public void setOpenBuyEndTime(Date openBuyEndTime) {
        this.openBuyEndTime = openBuyEndTime;
    }

    public BigDecimal getBuyAmountLimit() {
        return buyAmountLimit;
    }

    public void setBuyAmountLimit(BigDecimal buyAmountLimit) {
        this.buyAmountLimit = buyAmountLimit;
    }

    /**
     * Boxes the int field, so this never returns null.
     */
    public Integer getDayNotInvestPlatformBuy() {
        return dayNotInvestPlatformBuy;
    }

    /**
     * The argument must be non-null, because it is unboxed into the int field.
     */
    public void setDayNotInvestPlatformBuy(Integer dayNotInvestPlatformBuy) {
        this.dayNotInvestPlatformBuy = dayNotInvestPlatformBuy;
    }

    /**
     * Start and end of the withdrawal window are separate values, and nothing here checks that the
     * start comes before the end.
     */
    public Date getWithdrawStartTime() {
        return withdrawStartTime;
    }

    public void setWithdrawStartTime(Date withdrawStartTime) {
        this.withdrawStartTime = withdrawStartTime;
    }

    public Date getWithdrawEndTime() {
        return withdrawEndTime;
    }

    public void setWithdrawEndTime(Date withdrawEndTime) {
        this.withdrawEndTime = withdrawEndTime;
    }

    /**
     * Holds a ratio rather than an amount; going by the field's description, 0.2 against assets of
     * 1000 would allow 200 out in one day.
     */
    public BigDecimal getTodayWithdrawAmountRate() {
        return todayWithdrawAmountRate;
    }

    public void setTodayWithdrawAmountRate(BigDecimal todayWithdrawAmountRate) {
        this.todayWithdrawAmountRate = todayWithdrawAmountRate;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}

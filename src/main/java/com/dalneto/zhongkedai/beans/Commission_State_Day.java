/*
 * Holds one day's commission record, filled from JSON through the JsonField names. getRateStr
 * turns the string interestRate into display text by passing it and 100 through
 * DecimalUtils.compute, then DecimalUtils.format.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.utils.DecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class Commission_State_Day implements Serializable {

    private static final long serialVersionUID = 305681385L;

    public Commission_State_Day() {

    }

    /**
     * The only numeric field; every other value stays a string until it is converted.
     */
    @JsonField(name = "day")
    public int day;
    @JsonField(name = "interestRate")
    public String interestRate;
    @JsonField(name = "commission")
    public String commission;
    @JsonField(name = "friendsPrepareRecovery")
    public String friendsPrepareRecovery;
    @JsonField(name = "prepareRecovery")
    public String prepareRecovery;

    @Override
    public String toString() {
        return "Commission_State_Day [day = " + day + ", interestRate = "
                + interestRate + ", commission = "
                + commission + ", friendsPrepareRecovery = " + friendsPrepareRecovery + ", prepareRecovery = " + prepareRecovery + "]";
    }

    /**
     * Null or empty interestRate gives "". Any other value must be valid BigDecimal text, or the
     * constructor throws NumberFormatException.
     */
    public String getRateStr(){
        if (!TextUtils.isEmpty(interestRate)){
            BigDecimal b = DecimalUtils.compute(new BigDecimal(interestRate ), new BigDecimal("100"));
            return DecimalUtils.format(b);
        }
        return  "";
    }

}

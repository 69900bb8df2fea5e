/*
 * Builds per-bank payment limits keyed by the same eighteen bank keys as the other maps. Each
 * entry is a BankLimit carrying limitMoney, a user-facing message in Chinese and needNoCardPay.
 * needNoCardPay is true exactly for the stored entries whose message opens with the clause asking
 * the user to enable card-not-present payments. Three keys are stored with null values, so callers
 * must null-check what get returns.
 */
package com.dalneto.zhongkedai.base;

import com.dalneto.zhongkedai.beans.BankLimit;

import java.util.HashMap;

class BankLimitMap extends HashMap<String, BankLimit> {
    private static final long serialVersionUID = 17765544333L;

    BankLimitMap() {
        // limitMoney mirrors the per-transaction figure in msg: 5万 is 50,000, stored as 50000D.
        BankLimit bankLimit = new BankLimit();
        bankLimit.limitMoney = 50000D;
        bankLimit.msg = "开通银联无卡支付业务,单笔交易限额5万,单日限额5万,单月限额150万";
        bankLimit.needNoCardPay = true;
        put("ICBC", bankLimit);


        BankLimit bankLimit_ABC = new BankLimit();
        // Here the 2万 in the message matches limitMoney 20000.
        bankLimit_ABC.limitMoney = 20000D;
        bankLimit_ABC.msg = "单笔交易限额2万,单日限额2万,单月限额60万";
        bankLimit_ABC.needNoCardPay = false;
        put("ABC", bankLimit_ABC);


        BankLimit bankLimit_BOC = new BankLimit();
        bankLimit_BOC.limitMoney = 200000D;
        bankLimit_BOC.msg = "开通银联无卡支付业务,单笔交易限额20万,单日限额20万,单月限额600万";
        bankLimit_BOC.needNoCardPay = true;
        put("BOC", bankLimit_BOC);

        BankLimit bankLimit_CCB = new BankLimit();
        bankLimit_CCB.limitMoney = 500000D;
        // Entries whose message gives only a per-transaction cap still set limitMoney to that cap,
        // 50万 = 500000.
        bankLimit_CCB.msg = "单笔交易限额50万";
        bankLimit_CCB.needNoCardPay = false;
        put("CCB", bankLimit_CCB);

        BankLimit bankLimit_BOCOM = new BankLimit();
        bankLimit_BOCOM.limitMoney = 50000D;
        bankLimit_BOCOM.msg = "单笔交易限额5万,单日限额20万";
        bankLimit_BOCOM.needNoCardPay = false;
        put("BOCOM", bankLimit_BOCOM);

        BankLimit bankLimit_PSBC = new BankLimit();
        // needNoCardPay is true, matching the message prefix; limitMoney 5000 is the 5000
        // single-transaction cap.
        bankLimit_PSBC.limitMoney = 5000D;
        bankLimit_PSBC.msg = "开通银联无卡支付业务,单笔交易限额5000,单日限额5000,单月限额15万";
        bankLimit_PSBC.needNoCardPay = true;
        put("PSBC", bankLimit_PSBC);


        BankLimit bankLimit_CITIC = new BankLimit();
        bankLimit_CITIC.limitMoney = 500000D;
        bankLimit_CITIC.msg = "单笔交易限额50万,单日限额100万";
        bankLimit_CITIC.needNoCardPay = false;

        put("CITIC", bankLimit_CITIC);

        BankLimit bankLimit_CEB = new BankLimit();
        bankLimit_CEB.limitMoney = 500000D;
        bankLimit_CEB.msg = "单笔交易限额50万";
        bankLimit_CEB.needNoCardPay = false;
        put("CEB", bankLimit_CEB);

        BankLimit bankLimit_HXB = new BankLimit();
        bankLimit_HXB.limitMoney = 500000D;
        bankLimit_HXB.msg = "单笔交易限额50万,单日限额100万";
        bankLimit_HXB.needNoCardPay = false;
        put("HXB", bankLimit_HXB);

        BankLimit bankLimit_CMBC = new BankLimit();
        bankLimit_CMBC.limitMoney = 500000D;
        bankLimit_CMBC.msg = "单笔交易限额50万,单日限额100万,单月限额3000万";
        bankLimit_CMBC.needNoCardPay = false;
        put("CMBC", bankLimit_CMBC);

        BankLimit bankLimit_GDB = new BankLimit();
        bankLimit_GDB.limitMoney = 500000D;
        bankLimit_GDB.msg = "单笔交易限额50万";
        bankLimit_GDB.needNoCardPay = false;
        put("GDB", bankLimit_GDB);


        BankLimit bankLimit_PINGAN = new BankLimit();
        bankLimit_PINGAN.limitMoney = 500000D;
        bankLimit_PINGAN.msg = "单笔交易限额50万";
        bankLimit_PINGAN.needNoCardPay = false;
        put("PINGAN", bankLimit_PINGAN);

        BankLimit bankLimit_CMB = new BankLimit();
        // 5000 here equals both the single-transaction and the daily cap in msg.
        bankLimit_CMB.limitMoney = 5000D;
        bankLimit_CMB.msg = "单笔交易限额5000,单日限额5000,单月限额5万";
        bankLimit_CMB.needNoCardPay = false;
        put("CMB", bankLimit_CMB);


        BankLimit bankLimit_CIB = new BankLimit();
        // msg names no per-transaction cap; limitMoney 50000 equals its 5万 daily limit.
        bankLimit_CIB.limitMoney = 50000D;
        bankLimit_CIB.msg = "单日限额5万,单月限额150万";
        bankLimit_CIB.needNoCardPay = false;
        put("CIB", bankLimit_CIB);


        BankLimit bankLimit_SPDB = new BankLimit();
        bankLimit_SPDB.limitMoney = 5000D;
        bankLimit_SPDB.msg = "开通银联无卡支付业务,单笔交易限额5000,单日限额5000,单月限额5万";
        bankLimit_SPDB.needNoCardPay = true;
        put("SPDB", bankLimit_SPDB);


        BankLimit bankLimit_CBHB = new BankLimit();
        bankLimit_CBHB.limitMoney = 50000D;
        bankLimit_CBHB.msg = "开通银联无卡支付业务,单笔交易限额5000,单日限额5000,单月限额5万";
        bankLimit_CBHB.needNoCardPay = true;
        // The key maps to null: get returns null just as for an unknown key, yet containsKey
        // reports true, so a presence check alone does not guarantee a usable BankLimit.
        put("CBHB", null);

        BankLimit bankLimit_BCCB = new BankLimit();
        bankLimit_BCCB.limitMoney = 50000D;
        bankLimit_BCCB.msg = "开通银联无卡支付业务,单笔交易限额5000,单日限额5000,单月限额5万";
        bankLimit_BCCB.needNoCardPay = true;
        put("BCCB", null);


        BankLimit bankLimit_BOS = new BankLimit();
        put("BOS", null);
    }
}

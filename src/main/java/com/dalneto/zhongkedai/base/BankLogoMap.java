/*
 * Maps bank keys to logo drawables; its key set differs from the other bank maps, so a key valid
 * there can miss here.
 */
package com.dalneto.zhongkedai.base;

import com.dalneto.zhongkedai.R;

import java.util.HashMap;

class BankLogoMap extends HashMap<String, Integer> {

    private static final long serialVersionUID = 17765544333L;

    BankLogoMap() {
        put("ABC", R.drawable.abc);
        // Keyed BCCB1, not BCCB, so looking up BCCB in this map returns null.
        put("BCCB1", R.drawable.bccb1);
        put("BOC", R.drawable.boc);
        put("BOCOM", R.drawable.bocob);
        // COMM is an alias of BOCOM; both keys point at the same drawable.
        put("COMM", R.drawable.bocob);
        put("BOS", R.drawable.bos);
        put("CBHB", R.drawable.chhb);
        put("CCB", R.drawable.ccb);
        put("CEB", R.drawable.ceb);
        put("CIB", R.drawable.cib);
        put("CZB", R.drawable.czb);
        put("EGBANK", R.drawable.egbank);
        put("GDB", R.drawable.gdb);
        put("HXB", R.drawable.hxb);
        put("ICBC", R.drawable.icbc);
        put("PINGAN", R.drawable.pinan);
        put("PSBC", R.drawable.psbc);
        put("SPDB", R.drawable.spdb);
        put("SRCB", R.drawable.srcb);
        put("CITIC", R.drawable.citic);
        put("CMB", R.drawable.cmb);
        put("CMBC", R.drawable.cmbc1);
        put("UPOP", R.drawable.upop);

    }
}

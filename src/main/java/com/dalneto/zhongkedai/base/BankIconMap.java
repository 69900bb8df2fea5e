/*
 * Maps each of the eighteen bank keys used by the code, name and limit maps to a drawable resource
 * id, built once in the constructor.
 */
package com.dalneto.zhongkedai.base;

import com.dalneto.zhongkedai.R;

import java.util.HashMap;

/**
 * Values are boxed resource ids, so get on an unknown key returns null, and unboxing that null
 * into an int throws.
 */
class BankIconMap extends HashMap<String, Integer> {
    private static final long serialVersionUID = 17765544333L;

    BankIconMap() {
        put("ICBC", R.drawable.ic_bank_icbc);
        put("ABC", R.drawable.ic_bank_abc);
        put("BOC", R.drawable.ic_bank_boc);
        put("CCB", R.drawable.ic_bank_ccb);
        put("BOCOM", R.drawable.ic_bank_bocom);
        put("PSBC", R.drawable.ic_bank_psbc);
        put("CITIC", R.drawable.ic_bank_citic);
        put("CEB", R.drawable.ic_bank_ceb);
        put("HXB", R.drawable.ic_bank_hxb);
        put("CMBC", R.drawable.ic_bank_cmbc);
        put("GDB", R.drawable.ic_bank_gdb);
        put("PINGAN", R.drawable.ic_bank_pingan);
        put("CMB", R.drawable.ic_bank_cmb);
        put("CIB", R.drawable.ic_bank_cib);
        put("SPDB", R.drawable.ic_bank_spdb);
        put("CBHB", R.drawable.ic_bank_cbhb);
        put("BCCB", R.drawable.ic_bank_bccb);
        put("BOS", R.drawable.ic_bank_bos);
    }
}

/*
 * Lists the authentication kinds, each pairing a lookup key with a Chinese display label and a
 * drawable resource id. For every one of the 25 constants the key equals the constant's own name.
 * That is why getItem can resolve a server string with valueOf, which matches names rather than
 * the key field. Enum constants are single process-wide instances, so a setKey call is seen by
 * every caller holding that constant.
 */
package com.dalneto.zhongkedai.enums;

import com.dalneto.zhongkedai.R;

public enum AuthenticEnum {
    fieldcer("fieldcer", "实地认证", R.drawable.ic_idf_loca),
    realname("realname", "实名认证", R.drawable.realname),
    bankwater("bankwater", "银行流水", R.drawable.bankwater),
    creditreport("creditreport", "征信报告", R.drawable.ic_idf_cre),
    taxregcer("taxregcer", "税务登记证", R.drawable.ic_idf_tax),
    deptcode("deptcode", "组织机构代码", R.drawable.ic_idf_org),
    landcer("landcer", "土地证", R.drawable.ic_idf_soil1),
    bankopencer("bankopencer", "银行开户许可证", R.drawable.ic_idf_bank_al),
    houseprop("houseprop", "房产认证", R.drawable.ic_idf_house),
    vehiclecer("vehiclecer", "车辆认证", R.drawable.ic_idf_bank_car),
    certification("certification", "学历认证", R.drawable.ic_idf_edu),
    socialcer("socialcer", "社会关系证", R.drawable.ic_idf_rel),
    workcertific("workcertific", "工作认证", R.drawable.workcertific),
    incomecertific("incomecertific", "收入认证", R.drawable.incomecertific),
    bankcardcertific("bankcardcertific", "银行卡认证", R.drawable.bankcardcertific),
    facecertific("facecertific", "人脸认证", R.drawable.facecertific),
    bigdatacertific("bigdatacertific", "大数据风控", R.drawable.bigdatacertific),
    artificalcertific("artificalcertific", "人工审核", R.drawable.artificalcertific),
    backlistcertific("backlistcertific", "黑名单排除", R.drawable.backlistcertific),
    fieldcertifier("fieldcertifier", "现场认证", R.drawable.fieldcertifier),
    frontcertifier("frontcertifier", "前端审核", R.drawable.frontcertifier),
    backmanualcertifier("backmanualcertifier", " 后端人工复审", R.drawable.backmanualcertifier),
    mobilecertifier("mobilecertifier", "手机认证", R.drawable.mobilecertifier),
    relativecertification("relativecertification", "亲属认证", R.drawable.relativecertification),
    registrycertification("registrycertification", "户籍认证", R.drawable.registrycertification);
    private int pic;
    /**
     * The initial "" is always overwritten by the constructor; it only matters if a constructor
     * path skipped the assignment.
     */
    private String key = "";
    private String name = "";

    AuthenticEnum(String key, String name, int pic) {
        this.key = key;
        this.name = name;
        this.pic = pic;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }

    /**
     * Mutates a shared constant for the whole process; getItem keeps matching on the constant
     * name, not on this key.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * valueOf is case-sensitive and matches constant names: getItem("realname") returns realname,
     * while getItem("RealName") returns null. A null key makes valueOf throw NullPointerException
     * and an unknown one IllegalArgumentException; both are caught and turned into null, so
     * callers must null-check the result.
     */
    public static AuthenticEnum getItem(String key) {
        AuthenticEnum item = null;
        try {
            item = AuthenticEnum.valueOf(key);
        } catch (Exception e) {
            item = null;
        }
        return item;
    }


}

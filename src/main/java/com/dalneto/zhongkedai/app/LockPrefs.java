/*
 * Stores gesture-lock state: enabled and editing flags, a first-run flag, first and second entry
 * and final gesture passwords, a temporary value, a status code, a timeout value and the remaining
 * attempts. Every accessor opens a new SharedPrefsHelper on FunAplication.processTag plus "Lock"
 * and commits each write on its own. Passwords go through the encrypted string methods, and other
 * values are stored plainly. setFirstLaunch(true) is the reset path that returns the password
 * slots, attempt count, timeout and status to their start values.
 */
package com.dalneto.zhongkedai.app;

import android.content.Context;

import com.dalneto.zhongkedai.base.FunAplication;

/**
 *         手势密码配置类
 */
public class LockPrefs {
    /**
     * Status codes are saved under KEY_STATUS; LOCK_STATE_1 is both the read default and the value
     * written on reset.
     */
    public static final int LOCK_STATE_0 = 0;
    public static final int LOCK_STATE_1 = 1;
    public static final int LOCK_STATE_2 = 2;
    public static final int LOCK_STATE_3 = 3;
    // 首次
    private static final String KEY_ISFIRST = "ISFIRST";
    // 第一次手势密码
    private static final String KEY_PWDFIRST = "PWDFIRST";
    // 第二次手势密码
    private static final String KEY_PWDSECEND = "PWDSECEND";
    // 保存密码
    private static final String KEY_PWD = "PWD";
    /**
     * setFirstLaunch does not touch this key, so a reset leaves any stored temp value in place.
     */
    private static final String KEY_TEMP = "TEMP";
    // 是否开启
    private static final String KEY_ISOPEN = "ISOPEN";
    // 是否正在修改
    private static final String KEY_ISEDIT = "ISEDIT";
    // 保存手势密码状态
    private static final String KEY_STATUS = "STATUS";
    // 超时时间
    private static final String KEY_OVER_TIME = "OVER_TIME";
    // 保存输入密码次数
    private static final String KEY_TIMES = "TIMES";

    private static SharedPrefsHelper getPrefs(Context context) {
        return new SharedPrefsHelper(context, FunAplication.processTag + "Lock");
    }

    /**
     * Passing false only clears the first-run flag and leaves every other value as it is. With
     * true, the steps below run as separate commits, so they are not applied as one unit.
     */
    public static void setFirstLaunch(Context context, boolean flag) {
        getPrefs(context).putBoolean(KEY_ISFIRST, flag);
        if (flag) {
            // The helper writes empty strings without encoding, and the password getters read them
            // back as "".
            getPrefs(context).putEncryptedString(KEY_PWDFIRST, "");
            getPrefs(context).putEncryptedString(KEY_PWDSECEND, "");
            getPrefs(context).putEncryptedString(KEY_PWD, "");
            // 初始化输入密码次数
            setTimes(context, 5);
            // 初始化超时时间
            setOverTime(context, 0);
            setStatus(context, LOCK_STATE_1);
        }
    }

    /**
     * 是否开启手势密码
     *
     * @param flag    true:开启 false:未开启
     */
    public static void setLockOpen(Context context, boolean flag) {
        getPrefs(context).putBoolean(KEY_ISOPEN, flag);
    }

    /**
     * 是否开启手势密码
     */
    public static boolean isLockOpen(Context context) {
        // Defaults to true, so the lock reads as enabled before any value is saved.
        return getPrefs(context).getBoolean(KEY_ISOPEN, true);
    }

    public static void setEditing(Context context, boolean flag) {
        getPrefs(context).putBoolean(KEY_ISEDIT, flag);
    }

    public static boolean isEditing(Context context) {
        return getPrefs(context).getBoolean(KEY_ISEDIT, false);
    }

    public static boolean isFirst(Context context) {
        // Reads true until setFirstLaunch(false) writes false.
        return getPrefs(context).getBoolean(KEY_ISFIRST, true);
    }

    public static void setFirstPassword(Context context, String password) {
        getPrefs(context).putEncryptedString(KEY_PWDFIRST, password);
    }

    public static String getFirstPassword(Context context) {
        return getPrefs(context).getEncryptedString(KEY_PWDFIRST, "");
    }

    public static void setSecondPassword(Context context, String password) {
        getPrefs(context).putEncryptedString(KEY_PWDSECEND, password);
    }

    public static String getSecondPassword(Context context) {
        return getPrefs(context).getEncryptedString(KEY_PWDSECEND, "");
    }

    public static void setPassword(Context context, String password) {
        getPrefs(context).putEncryptedString(KEY_PWD, password);
    }

    public static String getPassword(Context context) {
        return getPrefs(context).getEncryptedString(KEY_PWD, "");
    }

    public static void setTemp(Context context, String password) {
        getPrefs(context).putEncryptedString(KEY_TEMP, password);
    }

    public static String getTemp(Context context) {
        return getPrefs(context).getEncryptedString(KEY_TEMP, "");
    }

    public static int getStatus(Context context) {
        return getPrefs(context).getInt(KEY_STATUS, LOCK_STATE_1);
    }

    public static void setStatus(Context context, int status) {
        getPrefs(context).putInt(KEY_STATUS, status);
    }

    public static long getOverTime(Context context) {
        // Returns 0 when never set, the same value a reset writes.
        return getPrefs(context).getLong(KEY_OVER_TIME, 0l);
    }

    public static void setOverTime(Context context, long overtime) {
        getPrefs(context).putLong(KEY_OVER_TIME, overtime);
    }

    public static int getTimes(Context context) {
        // Defaults to five attempts, the same count a reset restores.
        return getPrefs(context).getInt(KEY_TIMES, 5);
    }

    public static void setTimes(Context context, int times) {
        getPrefs(context).putInt(KEY_TIMES, times);
    }
}

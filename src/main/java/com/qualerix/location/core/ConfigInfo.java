/*
 * Holds static connection and scan settings. LocationClient reads useWlan, the two addresses and
 * Port once, in its static initializer, so later changes to them don't alter the address already
 * in use.
 */
package com.qualerix.location.core;

import java.io.Serializable;

public class ConfigInfo implements Serializable
{
    private static final long serialVersionUID = 8027882563993218512L;

    public static String WlanIp = "10.10.10.254";    // 无线IP

    public static String LanIp  = "203.0.113.10";    // 有线IP
    
    public static boolean useWlan = true;

    public static int Port = 1234;    // 端口号

    public static int ScanTimes = 3;    // 扫描次数

    public static int RenovateMode = 1;    // 数据刷新方式

    public static int RenovateTime = 0;    // 刷新时间间隔
    
    public static int AutoConnect = 1;

    @Override
    public String toString()
    {
        // Joins the values with no separators; useWlan and AutoConnect are left out.
        return new StringBuilder(WlanIp).append(LanIp).append(Port).append(ScanTimes)
                .append(RenovateMode).append(RenovateTime).toString();
    }
}

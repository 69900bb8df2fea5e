/*
 * Reads the ZKP2P_CHANNEL string from the app's manifest meta-data.
 */
package com.dalneto.zhongkedai.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalneto.zhongkedai.base.FunAplication;

public class ChannelUtil {
    public static String getChannel() {
        String ZKP2P_CHANNEL = "";
        // Any failure, such as the app having no meta-data at all, is printed and returns the
        // empty default. A missing key alone makes Bundle.getString return null.
        try {
            ApplicationInfo appInfo = FunAplication.appContext.getPackageManager()
                    .getApplicationInfo(FunAplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
            ZKP2P_CHANNEL = appInfo.metaData.getString("ZKP2P_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ZKP2P_CHANNEL;
    }
}

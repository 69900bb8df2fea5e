/*
 * Reports whether this app's process or task is in front, using ActivityManager queries, and
 * stamps the shared FunAplication.lastResumeTime when a screen resumes. The methods are static and
 * independent of each other, and neither of them reads the stored time.
 */
package com.dalneto.zhongkedai.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.dalneto.zhongkedai.base.FunAplication;

import java.util.List;

public class AppStateUtils {
    /**
     * Records when a main screen last came to the front.
     */
    public static void onActivityResume(Context context) {
        // Stores wall-clock milliseconds; the context argument is not used.
        FunAplication.lastResumeTime = System.currentTimeMillis();
    }

    /**
     * Only the first process whose name equals the package name decides the result. A match at
     * background importance returns true, a match at any other importance returns false, and no
     * match at all also returns false.
     */
    public static boolean isAppInBackground(Context context) {  
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();  
        for (ActivityManager.RunningAppProcessInfo rpi : runningProcesses) {  
            if (rpi.processName.equals(context.getPackageName())) {  
                if (rpi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {  
                    Log.i("后台", rpi.processName);  
                    return true;  
                }else {  
                    Log.i("前台", rpi.processName);  
                    return false;  
                }  
            }  
        }  

        return false;  
    }  

    public static boolean isOtherAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the single most recent task; an empty list counts as this app being on
        // top.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (!runningTasks.isEmpty()) {
            // 如果当前应用程序并没有位于前台显示
            if (!runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

}

/*
 * Process-wide uncaught-exception handler installed by init. On a crash it shows a toast on a
 * helper thread, gathers the app version and Build fields, uploads the report on a background
 * thread, may write it to external storage, then closes every tracked activity and exits. init
 * must run before any crash because it stores the context and the previous default handler.
 * deviceInfo is shared state filled by collectDeviceInfo and read by the report builders.
 */
package com.dalneto.zhongkedai.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    /**
     * The handler that was in place before init; it gets the throwable only when handleException
     * declines it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static CrashHandler instance = new CrashHandler();
    Context context;
    /**
     * Keys are versionName, versionCode and each Build field name; each crash overwrites entries
     * and nothing clears them.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    
    /**
     * Formats the wall-clock part of crash file names; the millisecond timestamp added after it
     * keeps names distinct within one second.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

	private long crashTime=0;
    public void init(Context context) {
    	crashTime=new Date().getTime();
    	System.out.println("cash init:"+crashTime);

        this.context = context;
        // Keep the previous handler before replacing it, so a throwable handleException rejects
        // can still reach it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }



    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable; then the previous handler takes
        // over if there is one, otherwise control falls into the shutdown branch.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The two-second pause gives the toast thread and the upload thread time to run
                // before the process is killed.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            
            // Sends loc 0, the value the finish receivers treat as a request to close their
            // screen.
            Intent intent = new Intent("com.dalneto.zhongkedai.base.EXIT");  
     
            intent.putExtra("loc", 0);  
            context.sendBroadcast(intent);  
            
            // Finishes each activity in the shared list, then System.exit(1) ends the process with
            // a non-zero status.
            for(Activity activity:FunAplication.activities){
            	activity.finish();
            }
            
            System.exit(1);
        }
    }

    /**
     * Any exception thrown while finishing the listed activities is printed and swallowed, so
     * callers never see it.
     */
    public static void finishAllActivities() {
        try {
            if (FunAplication.activities != null) {
                for (Activity activity : FunAplication.activities) {
                    activity.finish();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // The toast thread starts first so the message appears while device info is gathered and
        // the report is built and sent.
        new CrashToastThread(this).start();
        collectDeviceInfo(context);
        saveCrashInfoToFile(ex);

        return true;
    }

    /**
     * Reads versionName (the string "null" when absent) and versionCode from the package, then
     * every declared Build field via reflection.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        for (Field f : Build.class.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                // f.get(null) reads each field statically; a null value makes toString throw,
                // which is caught and logged per field so the loop goes on.
                deviceInfo.put(f.getName(), f.get(null).toString());
                Log.d(TAG, f.getName() + " : " + f.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Builds key=value lines from deviceInfo followed by the stack trace and each cause, starts
     * the upload, and returns the file name, or null when file output is off or writing fails.
     */
    private String saveCrashInfoToFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause is printed again on its own, in addition to the Caused by section
        // printStackTrace already writes.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();

        if (ApiUrls.autoDismissEnabled) {
        	Log.e("err", result);
        }

        
        sb.append(result);

        final String uploadString = sb.toString();

        // The upload runs whatever autoDismissEnabled is, on its own thread so network work stays
        // off the crashing thread.
        new Thread(new SendCrashLogRunnable(this, uploadString)).start();

        
        String fileName = null;

        // File output happens only when ApiUrls.autoDismissEnabled is true, the same flag that
        // logs the report above.
        if (!ApiUrls.autoDismissEnabled) {
            return fileName;
        }

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            fileName = "crash-" + time + "-" + timestamp + ".log";
            // Writes only when external storage is mounted; otherwise the name is still returned
            // although no file was created.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory()
                        + "/" + AppConfig.APP_DIR + "/crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    
    /**
     * Builds the same report text as saveCrashInfoToFile and returns it without uploading or
     * writing it.
     */
    private String getCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        return sb.toString();
    }

    

}

/*
 * Context-bound UI helper: reads screen, status-bar and navigation-bar sizes, converts dp and px,
 * shows dialogs through DefaultDialog or AlertDialog, and runs a one-second countdown. The dialog
 * methods cast the context to Activity, so it must be one. Countdown state lives in countDown and
 * countDownHandler, which CountDownHandler reads and updates on each tick.
 */
package com.dalneto.zhongkedai.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.fenmero.http.SDKVersionUtil;
import com.dalneto.zhongkedai.utils.DefaultDialog;

import java.lang.reflect.Method;

public class DialogHelper {
	
	private Context context;
	
	public  DialogHelper(Context context){
		this.context = context;
	}
	
	public interface DialogCallback{
		public void onConfirm();
		public void onCancel();
	}
	
	public int getScreenWidth(){
		int screenWidth = ((WindowManager)context
				.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		return screenWidth;
	}
	
	public int getScreenHeight(){
		int screenWidth = ((WindowManager)context
				.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		return screenWidth;
	}
	
    public static int dpToPx(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the scale factor: at 480 dpi, 10 dp gives 10 * 3 = 30 px, and the
		// cast truncates any fraction.
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}
	
	public static int pxToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Inverse of dpToPx: at 480 dpi, 31 px gives 10.33, truncated to 10 dp.
		float dp = px / (metrics.densityDpi / 160f);
		return (int) dp;
	}

	/**
	 * Empty title, null button texts and no callback, so neither button click calls back.
	 */
	public void showMessage(String text){
		showDialog("", text, null, null, null, 
				null);
	}
    /**
     * 自定义dialog
     * */
    
    public void showDialog(String title, CharSequence text,String positiveText, String negativeText,
    		View view, final DialogCallback callback) {
    	
    	this.showDialog(title, text, positiveText, negativeText, 
    			view, callback, true);

    }
    
    public void showDialog(String title, CharSequence text,String positiveText, String negativeText,
    		View view, final DialogCallback callback, boolean cancelDismiss) {
    	
    	// Wraps the callback so DefaultDialog's button listener reaches DialogCallback; a context
    	// that is not an Activity makes the cast throw ClassCastException.
    	DefaultDialog.showDefaultDialog((Activity)context, title, text, positiveText, negativeText, 
    			view, new DialogCallbackAdapter(this, callback));
    }
    
    /**
     * 这里是带有按钮的对话框
     */
    @SuppressLint("NewApi")
	public void showAlertDialog(String title, String text,String positiveText, String negativeText,
    		View view, final DialogCallback callback) {
    	Activity activity = (Activity)context;
    	// Skips the dialog when the activity is finishing or, from API 17, destroyed, since
    	// showing a window for such an activity fails with a bad-token error.
    	boolean canShow = !activity.isFinishing();
    	if (SDKVersionUtil.hasJellyBeanMR1()) {
    		canShow = canShow && !activity.isDestroyed();
		}
		if (canShow) {
			// 创建alert对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setView(view)
					.setCancelable(true)
					.setPositiveButton(positiveText, new PositiveClickListener(this, callback))
					.setNegativeButton(negativeText, new NegativeClickListener(this, callback));
			
			// Null or empty text leaves the message area out, so only the title, view and buttons
			// show.
			if (!TextUtils.isEmpty(text)) {
				builder.setMessage(text);
			}
			builder.show();
		}
    }
    
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework status_bar_height dimen by name; id 0 means not found, and then 0
        // is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    /**
     * Shared with CountDownHandler, which reposts to this handler and decrements countDown on each
     * tick.
     */
    Handler countDownHandler;
	int countDown;
	
	/**
	 * Callbacks for startCountDown: onStarted once, onTick with the seconds left, onFinished when
	 * the count reaches 0.
	 */
	public interface CountDownListener{
		public void onStarted();
		public void onTick(int seconds);
		public void onFinished();
	}
	
    @SuppressLint("HandlerLeak")
	public void startCountDown(int seconds, final CountDownListener listener){
		countDown = seconds;
		
		countDownHandler = new CountDownHandler(this, listener);
		// The first message is only queued, so on the handler's own thread onStarted runs before
		// the first onTick.
		countDownHandler.sendEmptyMessage(0);
		
		if(listener != null){
			listener.onStarted();
		}
	}
    
    @SuppressWarnings({ "unchecked" })
    private static int getRealScreenHeight(Context context) {
        int realHeight = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Service.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
		Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("rawtypes")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }
    
    private static int getScreenHeightPixels(Context context) {
        
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        
        DisplayMetrics dSetrics = new DisplayMetrics();
        
        // getMetrics reports the usable height, which leaves out areas such as the navigation bar.
        wm.getDefaultDisplay().getMetrics(dSetrics);
        
        return dSetrics.heightPixels;

    }
    public int getNavigationBarHeight(){
    	 // Real minus usable height, e.g. 1920 - 1794 = 126 px; if the reflective lookup failed
    	 // the result is negative.
    	 return getRealScreenHeight(context)-getScreenHeightPixels(context);
    }
}

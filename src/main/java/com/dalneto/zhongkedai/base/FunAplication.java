/*
 * Application subclass that sets up process-wide services in onCreate and holds shared global
 * state in static fields. onCreate installs the crash handler first, attaches HkitManager, starts
 * Volley, restores the encrypted login bean, then sets up the image cache, EventBus, Universal
 * Image Loader with a banner placeholder, and JPush. The static display helpers use mImageLoader
 * and displayOptions set there, so they need onCreate to have run. The static activities list is
 * what CrashHandler finishes on a crash.
 */
package com.dalneto.zhongkedai.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.beans.BankLimit;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.QueryBusiInfoBean;
import com.dalneto.zhongkedai.beans.QueryBusiOrderBean;
import com.dalneto.zhongkedai.model.BasicBean;
import com.dalneto.zhongkedai.network.VolleyHolder;
import com.dalneto.zhongkedai.utils.ImageCacheManager;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import de.greenrobot.event.EventBus;
import hyl.hkit.core.HkitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FunAplication extends Application {

	public static EventBus eventBus;

	/**
	 * Heap limit in KB; cacheSize takes one eighth, e.g. a 256 MB heap gives 262144 KB and a 32768
	 * KB image cache.
	 */
	final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
	final int cacheSize = maxMemoryKb / 8;

	/**
	 * Created by initHkit; releaseHkit dereferences it without a null check.
	 */
	public HkitManager hkit = null;

	/**
	 * A second call keeps the existing manager instead of attaching another.
	 */
	public void initHkit() {
		if (hkit == null) {
			hkit = new HkitManager();
			hkit.attach(this);
		}
	}

	private BasicBean userModel;

	public BasicBean getUserModel() {
		return userModel;
	}

	public void setUserModel(BasicBean userModel) {
		this.userModel = userModel;
	}

	public void releaseHkit() {
		hkit.detach(this);
	}


	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
	}

	@Override
	public void onCreate() {

		// Installed first so failures in the rest of start-up are already caught.
		CrashHandler crashHandler = CrashHandler.getInstance();

		crashHandler.init(getApplicationContext());
		initHkit();

		VolleyHolder.init(this);
		cacheManager = new UserInfoPreferences(this);

		// With no stored entry the default cannot be parsed as JSON; the exception is swallowed
		// and loginBean stays null.
		String strLogin = cacheManager.getEncryptedString("LOGIN_BEAN","");
		try{
			JSONObject jo = new JSONObject(strLogin);
			loginBean = JsonMapper.fromJsonObject(JLoginBean.class, jo);
		}catch(Exception e){
			// no valid stored login
		}
		// Memory-only cache sized by cacheSize, compressing as PNG at quality 100 from the static
		// fields below.
		ImageCacheManager.getInstance().init(this, this.getPackageCodePath(),
				cacheSize, compressFormat, compressQuality,
				ImageCacheManager.CacheType.MEMORY);
		
		 eventBus = new EventBus();
		
		 mImageLoader = ImageLoader.getInstance();

		 ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);

		 mImageLoader.init(config);
		 
		
		 // Shared options: banner_default while loading, for an empty URL and on failure, cached
		 // in memory and on disk.
		 displayOptions = new DisplayImageOptions.Builder()
		 	.showImageOnLoading(R.drawable.banner_default)
			.displayer(new ImageViewDisplayer())
		 	.showImageForEmptyUri(R.drawable.banner_default)
		 	.showImageOnFail(R.drawable.banner_default)
		 	.cacheInMemory(true)
		 	.cacheOnDisk(true)
		 	.build();
		 
		 // appContext is set only here, so code reading it before onCreate gets null.
		 appContext=this;
		 
			// JPush debug logging follows the same flag that controls crash-file output.
			JPushInterface.setDebugMode(ApiUrls.autoDismissEnabled);
			JPushInterface.init(this);
			System.out.println("JPush- init------------");
			String id=JPushInterface.getRegistrationID(appContext); 
			System.out.println("id:"+id);
		
		super.onCreate();

	}



	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {

		// Android calls onTerminate only in emulated environments, never on production devices, so
		// this release is not a dependable clean-up path.
		releaseHkit();

		super.onTerminate();

	}



	private static ImageLoader mImageLoader;
	private static DisplayImageOptions displayOptions;

	public static ImageLoader getImageLoader() {

		 // Only logs when the loader is null and still returns it, so callers before onCreate
		 // receive null.
		 if(mImageLoader == null){
			
			 System.out.println("mImageLoader is null");
			}
		return mImageLoader;

	}
	
	public static void displayImage(String imageUrl, ImageView imageView) {
		// Uses the shared banner options; before onCreate mImageLoader is null and this throws
		// NullPointerException.
		mImageLoader.displayImage(imageUrl,imageView,displayOptions);
	}	
	
	public static void displayImageNoOptions(String imageUrl, ImageView imageView) {
		// Uses the loader's own default display options instead of displayOptions.
		mImageLoader.displayImage(imageUrl,imageView);
	}
	

	public static void displayImageWithPlaceholder(String imageUrl, ImageView imageView, int placeholder) {
		// Builds fresh options on each call so each view can have its own placeholder for loading,
		// empty URL and failure.
		DisplayImageOptions options =  new DisplayImageOptions.Builder()
		 	.showImageOnLoading(placeholder)
			.displayer(new ImageViewDisplayer())
		 	.showImageForEmptyUri(placeholder)
		 	.showImageOnFail(placeholder)
		 	.cacheInMemory(true)
		 	.cacheOnDisk(true)
		 	.build();
		
		mImageLoader.displayImage(imageUrl,imageView,options);
	}
	
	public static void displayRoundImage(String imageUrl, ImageView imageView, int placeholder) {
		// Same as displayImageWithPlaceholder except the bitmap is drawn through
		// RoundImageDisplayer.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		 	.showImageOnLoading(placeholder)
			.displayer(new RoundImageDisplayer())
		 	.showImageForEmptyUri(placeholder)
		 	.showImageOnFail(placeholder)
		 	.cacheInMemory(true)
		 	.cacheOnDisk(true)
		 	.build();
	 	mImageLoader.displayImage(imageUrl,imageView,options);
	}
	public static boolean isInitialized = false;
	public static long lastResumeTime = 0;

	public static String processTag = "";

	public static boolean loginChecked;
	public static Long memberId = 0L;
	public static boolean networkConnected = true;
	public static boolean isLatestVersion = true;
	/** set to 1 once the escrow (hosting) account page has been opened */
	public static int hostingState;
	public static String userPhone;
	public static String userName;

	/**
	 * Read only by the ImageCacheManager set-up in onCreate.
	 */
	private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
	private static int compressQuality = 100;

	public static boolean isDebugMode = false;
	public static boolean isOffline = false;
	public static boolean isTestEnv = false;
	public static int maxRetryCount = 6;
	public static boolean isLogoutPending = false;
	public static boolean isUpdateRequired = false;
	public static boolean isNetworkReady = false;
	public static Context appContext;
	public static boolean isPushEnabled = false;

	public static int pageSize = 1;
	public static int pageIndex = 1;

	public static String appPackage = "com.toubiao.bycf";
	public static String withdrawPackage = "com.tixian";

	public static boolean isFirstLaunch = false;


	/**
	 * A plain ArrayList shared by all callers; CrashHandler iterates it to finish each activity.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	public static QueryBusiOrderBean currentOrder;
	public static List<QueryBusiInfoBean.Agreement> agreements;

	/**
	 * Static handle to the preferences built in onCreate; null until then.
	 */
	public static UserInfoPreferences cacheManager;
	
	/**
	 * Parsed from the encrypted LOGIN_BEAN entry at start-up; null when nothing could be parsed.
	 */
	public static JLoginBean loginBean;

	/**
	 * Unlike the other bank maps this reference is not final and can be replaced.
	 */
	public static Map<String, Integer> bankLogoMap = new BankLogoMap();
	public static final Map<String, String> bankCodeMap = new BankCodeMap();
	public static final Map<String, String> bankNameMap = new BankNameMap();		
	public static final Map<String, BankLimit> bankLimitMap = new BankLimitMap();		
	public static final Map<String, Integer> bankIconMap = new BankIconMap();
	
	public static QueryBusiInfoBean.WithdrawCard withdrawCard;
	
	public static String sharedValue;
	public static boolean sharedFlag;
	public static String sharedText;
	public static String sharedExtra;
	/** the recharge quota query_deposit last gave (Activity_Recharge) */
	public static String moneyLimit;

	/** State the legacy ui/ screens share */
	public static boolean needAutoLogin = true;
	public static boolean gestureEnabled;
	public static boolean secondErrorFlag;
	public static int gestureStep = 1;
	public static boolean redirectToLogin;
	public static String hostingAccount;
	/** which escrow page HelpWeb shows: 1 account, 2 invest, 3 bank card, 4 withdrawal */
	public static int actionType;
	public static String resultCode;
	public static boolean withdrawSuccess;
	public static boolean isDebtTab;
	public static boolean isAccountTab;
	/**
	 * Broadcast action strings; senders and receivers must use these exact values.
	 */
	public static final String REFRESH_ACTION = "com.dalneto.zhongkedai.ui.REFRESH";
	public static final String withdrawBroadcastAction = "com.dalneto.zhongkedai.ui.WITHDRAW";
	
}

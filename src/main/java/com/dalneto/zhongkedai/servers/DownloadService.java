/*
 * Downloads an update package from the URL in the start intent into update.apk under the app's
 * folder on external storage, shows percent progress in an ongoing notification, then opens the
 * package installer once the full length has arrived. onStartCommand copies the "uri" and "title"
 * extras into service fields and starts a DownloadTask. Its download method fills the byte
 * counters and apkFile, which showResult and installApk read afterwards. DownloadNotifier.show2
 * must run before updatePercent or cancel, because it creates the manager and notification they
 * use; cancel also stops the service.
 */
package com.dalneto.zhongkedai.servers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.base.BaseAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class DownloadService extends Service
{   
	
	/**
	 * Set from the "uri" extra on each start command and read by download when it builds the
	 * request.
	 */
	private String downloadUrl;
	HttpURLConnection connection;
	private InputStream responseStream;
	
	/**
	 * Content-Length of the response, negative when the server sends none; after a complete read
	 * with no length it is replaced by the byte count, so the finish check can pass.
	 */
	private int totalBytes=0;
	
	private long downloadedBytes = 0;
	
	private File apkFile;
	
	/**
	 * Last percent passed to the notifier, so the notification changes at most once per
	 * whole-percent gain rather than on every 1024-byte read.
	 */
	private int lastPercent = 0;
	
	
    /**
     * Notification title from the "title" extra; show2 uses it in place of the app name only when
     * it is non-empty.
     */
    private String title="";
    
	@Override
	public void onCreate(){
		
	}

	/**
	 * A download starts only when the intent carries extras; the return value is the same either
	 * way.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle bd = intent.getExtras();
		if (bd != null) {
			this.downloadUrl = bd.getString("uri");
			title=bd.getString("title");
			DownloadTask dtask =new DownloadTask(this);
			dtask.execute(new Integer[0]);
		}
		return START_STICKY_COMPATIBILITY;
	}
	
	@Override
	public void onDestroy(){
	}
	
	
	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}
	
	/**
	 * Needs apkFile from a finished download; FLAG_ACTIVITY_NEW_TASK is required because the
	 * activity is started from a Service context rather than from an Activity.
	 */
	public void installApk(){
		Intent i = new Intent( Intent.ACTION_VIEW );
		i.setDataAndType( Uri.fromFile(apkFile), "application/vnd.android.package-archive" );
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity( i );
	}
	
	public class DownloadTask extends BaseAsyncTask 
	{
		private DownloadNotifier notifier; 
		
		private String fileName;

		Context appContext;
		
		SharedPreferences prefs;
		SharedPreferences.Editor editor;
		private static final String PREFERENCE_NAME = "preference";
		private static final String DOWNLOADED_KEY = "isdownloaded";
		
		public DownloadTask(Context context)
		{
			appContext = context;
			notifier = new DownloadNotifier(context);
		}
		
		@Override
		protected void onPreExecute() 
		{
			notifier.show2();
		}

		@Override
		protected Object doInBackground(Object... arg0) 
		{
			return download((Integer[]) arg0);
		}
		
		/**
		 * Returns "server" for any status other than 200, and "finish" when the bytes read equal
		 * the expected total and are non-zero. Otherwise it returns "no", including after any
		 * exception, which is only logged. Example: Content-Length 2048 gives two 1024-byte reads
		 * at 50% and 100%, then 2048 == 2048 yields "finish".
		 */
		protected String download(Integer... progress)
		{
			OutputStream output = null;
			try {
				URL url = new URL(downloadUrl);
				Log.i("aaa", "downloadUrl:" + downloadUrl);
				BasicHttpParams httpParameters = new BasicHttpParams();
				
				HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
				HttpProtocolParams.setUseExpectContinue(httpParameters, false);
				
				// Set the timeout in milliseconds until a connection is established
				int timeoutConnection = 60*1000;
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				// Set the default socket timeout in milliseconds
				int timeoutSocket = 60*1000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				
				HttpGet httpGet = new HttpGet(url.toURI());
				
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				HttpResponse response = httpClient.execute(httpGet);
				
				int statusCode = 0;
				statusCode=response.getStatusLine().getStatusCode();
				
				if(statusCode != 200)
				{
					return "server";
				}
				
				HttpEntity entity = response.getEntity();
				responseStream = entity.getContent();
				
				totalBytes =(int) entity.getContentLength();
					
				File downloaddir = new File(Environment.getExternalStorageDirectory()+"/"+AppConfig.APP_DIR+"/");
				if(!(downloaddir.exists() && downloaddir.isDirectory())) { 
					downloaddir.mkdir();
				}
				apkFile =  new File(downloaddir,"update.apk");
			    // Any earlier update.apk is removed before the new download is written.
			    if(apkFile.exists())
			    	apkFile.delete();
			    
				output = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int len1 = 0;
				downloadedBytes = 0;
				while ((len1 = responseStream.read(buffer)) != -1)
				{
					downloadedBytes += len1;
					
					// The long count is multiplied by 100 before dividing, giving whole percents:
					// 3072 of 300000 bytes is 307200 / 300000 = 1. With no known length the value
					// stays at lastPercent, so no updates are sent.
					int newPercent = totalBytes > 0 ? (int)(downloadedBytes * 100 / totalBytes) : lastPercent;
					
					if (newPercent > lastPercent)
					{
						updateProgress(newPercent);
						lastPercent = newPercent;
					}
					output.write(buffer, 0, len1);
				}
				output.flush();
				output.close();
				responseStream.close();
				// With an unknown length the full count becomes the total, so any non-empty stream
				// read to its end counts as finished.
				if (totalBytes < 0)
					totalBytes = (int) downloadedBytes;
			}
			catch (Exception e) {
				Log.d("aaa", "Exception:" + e.getMessage());
				Log.d("aaa", "Exception:" + e.getLocalizedMessage());
			}
			finally {
				// These closes cover the exception path; on success both streams were already
				// closed above, and errors here are ignored.
				try { if (output != null) output.close(); } catch (Exception e) { }
				try { if (responseStream != null) responseStream.close(); } catch (Exception e) { }
			}
			
			if( downloadedBytes == totalBytes && downloadedBytes != 0 )
				return "finish";
			else
				return "no";
		}
		
		@Override
		protected void onProgressUpdate(Object... values)
		{
			updateProgress((Integer[]) values);
		}
		@Override
		protected void onPostExecute(Object result)
		{
			showResult((String) result);	
		}
		
		protected void updateProgress(Integer... progress)
		{
			notifier.updatePercent(progress[0]);	
		}
		
		/**
		 * Results are matched by substring. Every branch cancels the notification, which also
		 * stops the service, and the install starts only for "finish" with a file set.
		 */
		protected void showResult(String result)
		{
			if( result.contains("finish") && apkFile != null ){
				notifier.cancel();
				installApk();
		    }
			else if( result.contains("server")) {
				Toast.makeText(DownloadService.this, "网络错误", 1000).show();
				notifier.cancel();
			}else{
				Toast.makeText(DownloadService.this, "下载失败", 1000).show();
				notifier.cancel();
			}
		}
	}
	  
	/**
	 * Owns one notification under a fixed id, so each update replaces the previous one instead of
	 * adding another.
	 */
	public class DownloadNotifier
	{
		private NotificationManager notificationManager;
	    private Notification notification;
	    private int notificationId = 1;
	    private CharSequence title;
	    private Context context;
	    
	    public DownloadNotifier(Context context)
	    {
	    	this.context = context;
	    }
	    
	    private PendingIntent pendingIntent;
		
	    public void show2()
	    {
	    	String ns = Context.NOTIFICATION_SERVICE;
			notificationManager = (NotificationManager) context.getSystemService(ns);
			
			long when = System.currentTimeMillis();
			notification = new Notification(android.R.drawable.stat_sys_download, "正在下载。。。", when);
			title = context.getString(R.string.app_name);
			if(!TextUtils.isEmpty(DownloadService.this.title))
				title = DownloadService.this.title;
			
			// An empty Intent is wrapped as the pending intent passed to setLatestEventInfo.
			Intent notificationIntent = new Intent();
			pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			
			// 参数1. 上下文 参数2. 状态栏标题 参数3. 显示的内容 参数4.用于得到一个PendingIntent
			notification.setLatestEventInfo(context, title, "0% complete", pendingIntent);
			notification.flags = Notification.FLAG_ONGOING_EVENT; //让该Notification始终显示在上面
			notificationManager.notify(notificationId, notification);
	    }

	    public void updatePercent(int percentComplete){
	    	String text = percentComplete + "% complete";
	    	notification.setLatestEventInfo(context, title, text, pendingIntent);
	        // Send the notification.
	    	notificationManager.notify(notificationId, notification);
	    }
	  
	    /**
	     * Removes the notification and stops the service; showResult calls this on every outcome.
	     */
	    public void cancel(){
			notificationManager.cancel(notificationId);	    
			DownloadService.this.stopSelf();
	    }
	    
	}
}

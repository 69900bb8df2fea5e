/*
 * Shows the user's loans in one list with two tabs: the radio0 tab lists repayments and the radio1
 * tab lists borrowing applications. Changing tabs first looks in the shared DataCache. If that
 * list is not cached, an AsyncTask posts to the server, parses an IEntity, fills the tab's adapter
 * and caches any non-empty result. Both tasks share the one progressDialog field. The static
 * restoreBorrowingTab flag picks the opening tab, and onDestroy empties both caches.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.BorrowingApplyAdapter;
import com.dalneto.zhongkedai.adapter.BorrowingItemAdapter;
import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.model.BorrowingProduct;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

//我的借贷
public class PersonBorrowingM extends BaseActivity implements 
	SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Shared singleton cache; repayments live under "repaying" in creditorCache and applications
	 * under "s" in borrowingCache.
	 */
	private DataCache appCache;
	/**
	 * Each task's onPreExecute overwrites this field, so it holds the dialog of the task started
	 * last.
	 */
	private ProgressDialog progressDialog;
	private BorrowingApplyAdapter borrowingAdapter;
	private BorrowingItemAdapter repayingAdapter;
	private ListView listView;
	private RadioGroup tabGroup;
	private RadioButton borrowingRadio,repayingRadio;
	private TextView titleView19,emptyView;
	private List<BorrowingBean> borrowings;
	private List<BorrowingProduct> repayments;
	/**
	 * Sent only inside the URLs built for both requests.
	 */
	private Long userId;
	
	/**
	 * Static so another screen can set it before this activity starts; onCreate resets it to false
	 * after use, so the next opening defaults to the repayment tab.
	 */
	public static boolean restoreBorrowingTab = false;

    SwipeRefreshLayout swipeRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_borrowingm);
		
		titleView19 = (TextView) this.findViewById(R.id.tv1_title);
		titleView19.setText("借款管理");
		
		tabGroup = (RadioGroup) this.findViewById(R.id.radioGroup1);
		emptyView = (TextView) this.findViewById(R.id.tv_no);
		
		// Both adapters are created once and swapped on the list, so each keeps its rows across
		// tab switches.
		repayingAdapter = new BorrowingItemAdapter(getApplicationContext());
		borrowingAdapter = new BorrowingApplyAdapter(getApplicationContext());
		
		appCache = DataCache.getInstance();
		// When no user id is stored, 0 is used as the id.
		userId = getSharedPreferences("userinfo", MODE_PRIVATE).getLong("userid", 0L);
		
		swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh);
		swipeRefresh.setOnRefreshListener(this);

		listView = (ListView) this.findViewById(R.id.lv_borrowing);
		
		swipeRefresh.setColorScheme(R.color.holo_red_light,
				R.color.holo_green_light, R.color.holo_blue_bright,
				R.color.holo_orange_light);
		
		// Registered before the setChecked calls below, so the initial check fires
		// onCheckedChanged and triggers the first load.
		tabGroup.setOnCheckedChangeListener(this);
		
		//是否返回借款申请状态界面
		if (restoreBorrowingTab) {
			borrowingRadio = (RadioButton) findViewById(R.id.radio1);
			borrowingRadio.setChecked(true);
			restoreBorrowingTab = false;
		} else {
			repayingRadio = (RadioButton) findViewById(R.id.radio0);
			repayingRadio.setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Example: on first opening the cache is empty, so a load task runs; switching away and
		// back then reuses the cached list without a request.
		switch (checkedId) {
		case R.id.radio0:
			repayments = appCache.creditorCache.get("repaying");
			if(repayments == null){
				loadRepayments();
			}else{
				repayingAdapter.setItems(repayments);
				// A cache hit always has rows, because only non-empty lists are put in the cache.
				emptyView.setVisibility(View.GONE);;
				listView.setVisibility(View.VISIBLE);
			}
			
			// Set even while a load is pending; the task later calls setItems on this same
			// adapter.
			listView.setAdapter(repayingAdapter);
			break;
		case R.id.radio1:
			borrowings = appCache.borrowingCache.get("s");
			if(borrowings == null){
				loadBorrowings();
			}else{
				borrowingAdapter.setItems(borrowings);
				emptyView.setVisibility(View.GONE);;
				listView.setVisibility(View.VISIBLE);
			}
			listView.setAdapter(borrowingAdapter);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Emptying the caches here means the next opening of the screen fetches fresh data.
		appCache.borrowingCache.clear();
		appCache.creditorCache.clear();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	/**
	 * Starts no load task; it posts PersonBorrowingRefreshStopper on a Handler for the calling
	 * thread, to run 500 ms later.
	 */
	@Override
	public void onRefresh() {
        (new Handler()).postDelayed(new PersonBorrowingRefreshStopper(this), 500);
	}
	
	/**
     * 借款情况
     */
    private void loadRepayments() {
    	// The catch covers only exceptions thrown while starting the task; exceptions inside
    	// doInBackground are not passed back here.
    	try {
			new RepaymentLoadTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}
    
    /**
     * 借款状态
     */
    private void loadBorrowings() {
    	try {
			new BorrowingLoadTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

    /**
     * 借款情况
     */
    class RepaymentLoadTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is up for the whole
			// request.
			progressDialog = ProgressDialog.show(PersonBorrowingM.this, null,
					"正在获取中....");
		}
	
		@Override
		protected Object doInBackground(Object... params) {
			List<BasicNameValuePair> bparams = new ArrayList<BasicNameValuePair>();
			// execute() with no arguments passes an empty, non-null array, so the form carries
			// state=repaying.
			if(!"".equals(params) && params != null){
				Log.i("asd", "params==" + params.toString());
				bparams.add(new BasicNameValuePair("state", "repaying"));
			}
			// Blocking call on the background thread; its string reply goes to onPostExecute.
			String result = HttpRequester.postForm(
					ApiUrls.getRepayingUrl(userId), bparams);
			Log.i("asd", "result:" + result);
			return result;
		}
	
	
		@Override
		protected void onPostExecute(Object result) {
			// A null reply skips parsing, and the dialog is still closed below.
			if(result != null){
				try {
					IEntity iiEntiy = JsonUtils.fromJson(result.toString().trim(),IEntity.class);
					String flag =  iiEntiy.getFlag();
					if("success".equals(flag)){
						Log.i("asd", "我的借款===");
						repayments = iiEntiy.getRepaymentBeans();
	
						//数据不为空,加入缓存中
						if(repayments == null || repayments.size() == 0){
							emptyView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else{
							appCache.creditorCache.put("repaying", repayments);
							emptyView.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}
						
						repayingAdapter.setItems(repayments);
					} else if("error".equals(flag)){
						// An "error" flag shows the server's message; any other flag shows
						// nothing.
						ToastHelper.showToast(R.drawable.tips_warning,
								iiEntiy.getMessage().getCont(), PersonBorrowingM.this);
					}
				} catch (Exception e) {
					// Any exception while parsing or updating the views, such as malformed JSON,
					// ends in this generic toast.
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", PersonBorrowingM.this);
				}
			}
			// Reached on every path, so the dialog closes whether parsing succeeded, failed or was
			// skipped.
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		}
	
	}

    /**
     * 借款状态
     */
    class BorrowingLoadTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(PersonBorrowingM.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The form stays empty; the user is identified only through the URL.
			List<BasicNameValuePair> bparams = new ArrayList<BasicNameValuePair>();
			
			String result = HttpRequester.postForm(
					ApiUrls.getAccountBorrowingsUrl(userId), bparams);
			Log.i("asd", "result:" + result);
			return result;
		}


		@Override
		protected void onPostExecute(Object result) {
			if(result != null){
				try {
					IEntity iEntiy = JsonUtils.fromJson(result.toString().trim(),IEntity.class);
					String flag =  iEntiy.getFlag();
					if("success".equals(flag)){
						Log.i("asd", "借款申请查询===");
						borrowings = iEntiy.getBorrowingBeans();
						
						//数据不为空,加入缓存中
						if(borrowings == null || borrowings.size() == 0){
							emptyView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else{
							// The key must match the "s" that onCheckedChanged reads, or each tab
							// switch would request the list again.
							appCache.borrowingCache.put("s", borrowings);
							emptyView.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}
						
						borrowingAdapter.setItems(borrowings);
					} else if("error".equals(flag)){
						ToastHelper.showToast(R.drawable.tips_warning,
								iEntiy.getMessage().getCont(), PersonBorrowingM.this);
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", PersonBorrowingM.this);
				}
			}
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		}

	}
}

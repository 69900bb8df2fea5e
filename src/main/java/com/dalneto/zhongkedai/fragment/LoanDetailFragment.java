/*
 * Shows one loan listing: its amount, rate, term, repayment method and remaining balance, the
 * borrower's description, a grid of certification items and a map pinned at the merchant's
 * location. onCreate takes the summary bean from the activity intent's "detail" extra. bindView
 * fills the figures from that bean and starts LoanDetailLoadTask, which passes the detail it
 * fetched, or the copy cached in preferences, to showDetail. refreshLoan, and bindView when it has
 * only a bid, run LoanRefreshTask; that task fetches the current bean by bid, hands it to the
 * LoanUpdateListener, caches it, posts it on the event bus and binds the view again.
 */
package com.dalneto.zhongkedai.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.CertificationAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BiaoDetail;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class LoanDetailFragment extends BaseFragment{

	/**
	 * Summary bean for the listing. It stays null when the intent has no "detail" extra or the
	 * cast fails, because that exception is swallowed. LoanRefreshTask replaces it with each bean
	 * it parses.
	 */
	private HomePage_Sign_Bean loan;
	DialogHelper activityHelper;
	private TextView amountText;
	private TextView balanceText;
	private TextView rateText;
	private TextView periodText;
	private TextView repaymentText ;
	private TextView addressText ;
	private TextView userNameText;
	private TextView genderText;
	private TextView educationText;
	private TextView marriageText;
	private TextView incomeText;
	private TextView descriptionText;
	private TextView ageText;
	
	CertificationAdapter adapter;
	GridView gridView;
	/**
	 * Indexes the CertificationAdapter draws from. They are cleared before each showDetail, so the
	 * grid shows only the latest detail's items.
	 */
	private List<Integer> authenticIndexes;
	
	MapView mapView;
	private View mapLayout;
	
	private LoanUpdateListener callback;
	/**
	 * Borrowing id as a string, set by setBid or taken from the bean; empty means not yet known.
	 */
	private String bid="";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		activityHelper = new DialogHelper(getActivity());
		try {
			loan = (HomePage_Sign_Bean) getActivity().getIntent().getSerializableExtra("detail");
			// The bean is printed as JSON only when ApiUrls.autoDismissEnabled is set.
			if(ApiUrls.autoDismissEnabled) System.out.println("detail page biao:"+JsonMapper.toJsonString(loan));
		} catch (Exception e) {}
	}  

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		AppLog.error("rest", "onCreateView:"+bid);
		// The map view is not re-created per call, and onDestroy reaches it through this field, so
		// it must have been inflated here first.
		View view= inflater.inflate(R.layout.fragment_activity_pro_detail, null);
		
		mapLayout = view.findViewById(R.id.maplayout);
		mapView = (MapView) view.findViewById(R.id.bmapView);
		addressText = (TextView) view.findViewById(R.id.tx_info_add);
		amountText = (TextView) view.findViewById(R.id.tx_jine);
		balanceText = (TextView) view.findViewById(R.id.tx_yue);
		rateText = (TextView) view.findViewById(R.id.tx_lilv);
		periodText = (TextView) view.findViewById(R.id.tx_time);
		repaymentText = (TextView) view.findViewById(R.id.tx_type);
		userNameText = (TextView) view.findViewById(R.id.tx_username);
		genderText = (TextView) view.findViewById(R.id.tx_gender);
		educationText = (TextView) view.findViewById(R.id.tx_xueli);
		marriageText = (TextView) view.findViewById(R.id.tx_hunyin);
		incomeText = (TextView) view.findViewById(R.id.tx_shouru);
		descriptionText = (TextView) view.findViewById(R.id.tx_info);
		ageText = (TextView) view.findViewById(R.id.tx_old);
		gridView = (GridView) view.findViewById(R.id.gridView);
		// A new empty list is created before bindView builds the adapter around it.
		authenticIndexes = new ArrayList<Integer>();
		
		bindView();
		
		return view;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		mapView.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Fills bid from the bean when it is empty. If the bean is also null, the resulting exception
	 * is caught and printed, and no refresh starts.
	 */
	public void refreshLoan(){
		AppLog.error("rest", "onResume==>>statis_fdetail()");
		AppLog.error("rest", "onResume==>>biao == null()"+(loan==null));
		AppLog.error("rest", "onResume==>>bid == "+bid);

		try {
			if(TextUtils.isEmpty(bid))
				bid = loan.getBorrowingID()+"";
			new LoanRefreshTask().startTask(new Void[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void bindView(){
		// With an id but no bean, the bean is fetched first; handleLoan then calls bindView again
		// with the bean set.
		if(!TextUtils.isEmpty(bid)&&loan == null){
			new LoanRefreshTask().startTask(new Void[0]);
		}
		if(loan!=null){
			// 加载借款信息
			new LoanDetailLoadTask().startTask(new Void[0]);
			
			Random random = new Random();
			int s = random.nextInt(12)%(12-1+1) + 1;
			System.out.println("s:"+s);
			adapter = new CertificationAdapter(getActivity(),authenticIndexes);
			gridView.setAdapter(adapter);


			// The first grid item is measured with zero specs (unspecified) to get one row's
			// height. Rows are 0 for up to 1 item, 1 for 2–6, 2 for 7–12 and 3 above that. For 8
			// items the grid is screen width minus 20dp wide and 2 × item height + 15dp tall.
			View item = adapter.getView(0, null,null);
			item.measure(0, 0);  
			int row = adapter.getCount()>1?1:0;
			row = adapter.getCount()>6?2:row;
			row = adapter.getCount()>12?3:row;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activityHelper.getScreenWidth() - DialogHelper.dpToPx(20, getActivity()), row*item.getMeasuredHeight() + DialogHelper.dpToPx(15, getActivity()));
			gridView.setLayoutParams(params);
			
			// The double is appended as is, so 5000 shows as "5000.0元".
			amountText.setText(loan.getMoney().doubleValue()+"元");
			// The pattern always gives two decimals and at least one integer digit: 8.5 becomes
			// "8.50", and 0.125 becomes "0.13" under DecimalFormat's default half-even rounding.
			DecimalFormat dfval =new DecimalFormat("######0.00");
			String share = dfval.format(loan.getInterestRate().doubleValue())+"";
			rateText.setText(share+"%");
			periodText.setText(loan.getPeriod()+loan.getPeriodUnit());
			repaymentText.setText(loan.getRepaymentMethod());
			periodText.setText(loan.getPeriod()+loan.getPeriodUnit());
			balanceText.setText(loan.getBalanceInvestAmount().doubleValue()+"元");
		}
	}
	/**
	 * Measures the view with unspecified specs and lays it out at its natural size. It then builds
	 * the drawing cache and returns a copy of that bitmap. The drawing cache is left enabled.
	 */
	private Bitmap captureView(View view){
		// 设置缓存  
        view.setDrawingCacheEnabled(true);  
  
        // 测量View  
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
  
        // 设置大小  
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());  
  
        // 启用绘图缓存 
        view.buildDrawingCache(); 
  
        // 返回缓存好的bitmap对象  
        return Bitmap.createBitmap(view.getDrawingCache()); 
	} 
	/**
	 * Called on the UI thread from handleDetail with a parsed detail. It sets the description,
	 * refills and resizes the certification grid, and then shows or hides the map.
	 */
	private void showDetail(BiaoDetail result){
		
		descriptionText.setText(result.getDescription());
		
		View item = adapter.getView(0, null,null);
		item.measure(0, 0);  
		// The indexes are added after measuring. The row count here is at least 1: up to 6 items
		// give 1 row, 7–12 give 2, and more give 3.
		authenticIndexes.addAll(result.getAuthenticIndex());
		int row = adapter.getCount()>6?2:1;
		row = adapter.getCount()>12?3:row;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activityHelper.getScreenWidth() - DialogHelper.dpToPx(20, getActivity()), row*item.getMeasuredHeight() + DialogHelper.dpToPx(15, getActivity()));
		gridView.setLayoutParams(params);
		adapter.notifyDataSetChanged();
		// These defaults remain when the position string lacks "lng" or "lat" or fails to parse.
		// The map then centres on (0, 0).
		double lng = 0.0,lat = 0.0;
		// The map section is hidden unless both the address and the position are non-empty.
		if(TextUtils.isEmpty(result.getAddress()) || TextUtils.isEmpty(result.getPosition()))
			mapLayout.setVisibility(View.GONE);
		else{
			mapLayout.setVisibility(View.VISIBLE);
			addressText.setText(""+result.getAddress());
			try {
				// The position is a JSON object string with numeric "lng" and "lat" fields, for
				// example {"lng":116.4,"lat":39.9}.
				JSONObject position = new JSONObject(result.getPosition());
				lng = position.getDouble("lng");
				lat = position.getDouble("lat");
			} catch (Exception e) {
				e.printStackTrace();
			}			 
			LatLng latLng = new LatLng(lat, lng);
			// Centres the map on the point at zoom level 18.
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18f).build());
			mapView.getMap().setMapStatus(msu);

			//构建Marker图标
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.local_dot);
			// The info layout holding the merchant name is rendered to a bitmap, which becomes a
			// second marker at the same point as the dot.
			View info = getActivity().getLayoutInflater().inflate(R.layout.map_info, null);
			TextView tx = (TextView) info.findViewById(R.id.tx_content);
			tx.setText(result.getMerchantName());
			BitmapDescriptor infobitmap = BitmapDescriptorFactory.fromView(info);
			//构建MarkerOption，用于在地图上添加Marker
			MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
			//在地图上添加Marker，并显示
			mapView.getMap().clear();
			// Clearing the map first stops markers from piling up when showDetail runs again after
			// a refresh. The dot is added before the name label.
			mapView.getMap().addOverlay(option);
			
			if(!TextUtils.isEmpty(result.getMerchantName())){
				MarkerOptions option2 = new MarkerOptions().position(latLng).icon(infobitmap);
				//在地图上添加Marker，并显示
				mapView.getMap().addOverlay(option2);
				
				// Runs only when a merchant name is shown. The controls are hidden by
				// MapControlsHider, posted with a 1 ms delay so it runs after the current
				// UI-thread pass.
				handler.postDelayed(new MapControlsHider(this), 1);
			}
			
		}
	}

	
	// 加载借款详情
	public class LoanDetailLoadTask extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			return loadDetail((Void[])params);
		}

		@Override
		protected void onPostExecute(Object param) {
			handleDetail((JSONObject) param);
		}
		
		/**
		 * Runs in the background and requests the detail for the current bean's borrowing id.
		 */
		protected JSONObject loadDetail(Void... params){
			return ApiRequests.getBorrowingDetail(loan.getBorrowingID()+"");
		}
		
		/**
		 * Runs the base post-execute step first. On a response, the "borrowingDetail" object is
		 * cached under "DEFAULT_BEAN_DETAIL" plus the id before parsing. If that key is missing,
		 * the exception is printed and nothing is shown.
		 */
		protected void handleDetail(JSONObject result){
			super.onPostExecute(result);
			if(result!=null){
				try {
						JSONObject detailObj = result.getJSONObject("borrowingDetail");
						appPreferences.putString("DEFAULT_BEAN_DETAIL"+loan.getBorrowingID(), detailObj.toString());
						
						BiaoDetail detail = JsonMapper.fromJsonObject(BiaoDetail.class, detailObj);
						authenticIndexes.clear();
						if(detail!=null)
							showDetail(detail);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else{
				// 网络失败时使用缓存的详情
				try {
					// A null response falls back to the cached detail for this id. Only when no
					// cache exists is the network error message shown; parse failures here are
					// silently ignored.
					String detailStr = appPreferences.getString("DEFAULT_BEAN_DETAIL"+loan.getBorrowingID(), "");
					if(!TextUtils.isEmpty(detailStr)){
						BiaoDetail detail = JsonMapper.fromJsonObject(BiaoDetail.class, new JSONObject(detailStr));
						authenticIndexes.clear();
						if(detail!=null)
							showDetail(detail);
					}else
						activityHelper.showMessage("网络错误，请稍后重试");
				} catch (Exception e) {
				}
			}
		}
		
	}

	public class LoanRefreshTask extends BaseAsyncTask{
		@Override
		protected Object doInBackground(Object... params) {
			return loadLoan((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object param) {
			handleLoan((JSONObject) param);
		}
		
		protected JSONObject loadLoan(Void... params){
			// Fetches the latest bean for bid.
			return ApiRequests.getBidFresh(bid+"");
		}
		
		/**
		 * The listener receives the new bean before this fragment adopts it. The raw object is
		 * cached encrypted under "DEFAULT_BEAN" and posted even if parsing gave null, in which
		 * case the previous bean is posted. bindView then refills the figures from the adopted
		 * bean.
		 */
		protected void handleLoan(JSONObject result){
			super.onPostExecute(result);
			AppLog.error("rest", "onResume==>>biao_fresh == "+bid);
			if(result!=null){
				try {
						JSONObject borrowingObj = result.getJSONObject("borrowing");
						HomePage_Sign_Bean biao = JsonMapper.fromJsonObject(HomePage_Sign_Bean.class, borrowingObj);
						if(biao!=null){
							AppLog.error("rest", "onResume==>>biao_fresh ==>>bean!=null ");
							if(callback!=null){
								AppLog.error("rest", "onResume==>>biao_fresh ==>>callback!=null ");
								callback.newbiao(biao);
							}
							loan = biao;
						}
						
						appPreferences.putEncryptedString("DEFAULT_BEAN", borrowingObj.toString());
						FunAplication.eventBus.post(loan);
						
						bindView();
						// 加载借款信息
						new LoanDetailLoadTask().startTask(new Void[0]);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Told about each freshly fetched bean, before the fragment replaces its own.
	 */
	public interface LoanUpdateListener{
		public void newbiao(HomePage_Sign_Bean loan);
	}

	/**
	 * Call this before the view is created so bindView can fetch the bean by id when no "detail"
	 * extra was given.
	 */
	public void setBid(String bid){
		this.bid = bid;
		AppLog.error("rest", "setBid:"+bid);
	}

	public void setCallback(LoanUpdateListener callback){
		this.callback = callback;
	}
}

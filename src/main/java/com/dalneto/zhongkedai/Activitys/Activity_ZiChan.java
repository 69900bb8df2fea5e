/*
 * Shows the signed-in user's asset statistics and leads to the withdraw, recharge and coupon
 * screens. On creation it fills the balance from the encrypted cached login bean. It starts
 * background requests for the coupon list and the capital statistics. It also draws the capital
 * figures from the last saved copy, so the screen is not blank while the request runs. When the
 * capital request succeeds, refreshCapital redraws and saves the new data; the coupon request
 * fills the shared redPackages list that the coupon row click passes on.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Withdraw;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.beans.ZhiChan;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.ExperienceUtils;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ZiChan extends BaseActivity_My {
	private TextView redNumText;
	private TextView balanceText;
	private TextView frozenText;
	private TextView earningsText;
	private TextView daishouText;
	private TextView daishouInvestText;
	private TextView amountText;
	private LinearLayout experienceLayout;
	private TextView experienceText;
	private JLoginBean loginBean;
	/**
	 * Created empty in onCreate and afterwards only changed in place by clear and addAll, so it
	 * stays an ArrayList and can be cast to Serializable for the coupon screen; it is empty until
	 * the coupon request succeeds.
	 */
	List<RedPackage> redPackages;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zican);
		
		TextView textView=(TextView) findViewById(R.id.titlebar_title);
		textView.setText("资产统计");

		ImageButton imageButton=(ImageButton) findViewById(R.id.left_button);
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				exitActivity();
			}
		});
		imageButton.setVisibility(View.VISIBLE);		
		redPackages=new ArrayList<RedPackage>();
		
		redNumText=(TextView) findViewById(R.id.tx_rednum);
		balanceText=(TextView) findViewById(R.id.tx_yue);
		frozenText=(TextView) findViewById(R.id.tx_dongjie);
		earningsText=(TextView) findViewById(R.id.tx_leiji);
		daishouText=(TextView) findViewById(R.id.tx_daishou);
		daishouInvestText=(TextView) findViewById(R.id.tx_daishoubenj);
		amountText=(TextView) findViewById(R.id.tx_amount);
		experienceLayout=(LinearLayout) findViewById(R.id.ly_tiyan);
		experienceText=(TextView) findViewById(R.id.tx_tiyan);
		
		try {
			// A missing or unparsable cached bean is caught below and only leaves the balance text
			// unchanged.
			loginBean=JsonMapper.fromJsonObject(JLoginBean.class, new JSONObject(appHelper.getEncryptedString("LOGIN_BEAN", "")));
			balanceText.setText(NumberFormats.formatMoney(loginBean.getRemainBanacle().doubleValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		new GetRedListTask().start(new Void[0]);
		new GetZICAITask().start(new Void[0]);
		// Passing null makes refreshCapital show the saved copy; the capital task started above
		// calls it again with fresh data when its response arrives.
		refreshCapital(null);
		
		if(ExperienceUtils.isExperience()){
			experienceLayout.setVisibility(View.VISIBLE);
			// Like the requests and the withdraw check, this assumes FunAplication.loginBean is
			// non-null.
			experienceText.setText(FunAplication.loginBean.getExperienceAmount()+"");
		} else{
			experienceLayout.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Fetches the user's coupons off the UI thread and hands the response to handleRedList.
	 */
	public class GetRedListTask extends BaseAsyncTask{
		
		@Override
		protected Object doInBackground(Object... params) {
			return requestRedList((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleRedList((JSONObject)result);
		}

		protected JSONObject requestRedList(Void... params){
			return ApiRequests.getCoupons(FunAplication.loginBean.getId()+"");
		}
		
		/**
		 * A null response does nothing; a non-success flag shows the server's message object as a
		 * warning toast; any parse error shows a generic network error toast.
		 */
		protected void handleRedList(JSONObject jResult){
			super.onPostExecute(jResult);
			try {
				if(jResult!=null){
					if(jResult.getString("flag").equals("success")){
						List<RedPackage> items=JsonMapper.fromJsonArray(RedPackage.class, jResult.getJSONArray("coupon"));
						// Replaces the contents rather than the list object, so the reference used
						// by the coupon row click stays the same; for example, three returned
						// coupons set the count text to 3.
						redPackages.clear();
						redPackages.addAll(items);
						redNumText.setText(redPackages.size()+"");
					}else{
						JMessage jMessage=JsonMapper.fromJsonObject(JMessage.class, jResult.getJSONObject("message"));
						ToastHelper.showToast(R.drawable.tips_warning, jMessage.getCont(), context);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastHelper.showToast(R.drawable.tips_error, "网络错误,请稍后重试！！", context);
			}
		}

	}

	
	/**
	 * Same flow as the coupon task, but for capital statistics; on success the capitalStatistics
	 * object goes to refreshCapital, which also saves it.
	 */
	public class GetZICAITask extends BaseAsyncTask{
		
		@Override
		protected Object doInBackground(Object... params) {
			return requestCapital((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleCapital((JSONObject)result);
		}

		protected JSONObject requestCapital(Void... params){
			return ApiRequests.getCapitalStatistics(FunAplication.loginBean.getId()+"");
		}
		
		protected void handleCapital(JSONObject jResult){
			super.onPostExecute(jResult);
			try {
				if(jResult!=null){
					if(jResult.getString("flag").equals("success")){
						JSONObject capitalJSON=jResult.getJSONObject("capitalStatistics");
						refreshCapital(capitalJSON);
					}else{
						JMessage jMessage=JsonMapper.fromJsonObject(JMessage.class, jResult.getJSONObject("message"));
						ToastHelper.showToast(R.drawable.tips_warning, jMessage.getCont(), context);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastHelper.showToast(R.drawable.tips_error, "网络错误,请稍后重试！！", context);
			}
			
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tixian:
			// Withdrawal needs a bound bank card; otherwise a dialog offers to open the binding
			// screen with the gobind extra set to true.
			if(FunAplication.loginBean.isBankFlag()){
				if(isClickAllowed()){
					// The tracker is cleared before the add, so it holds only this fee-free check.
					stateTracker.clear();
					isFeeFreeTask task=new isFeeFreeTask();
					stateTracker.add(task);
					task.start(new Void[0]);
				}
				
			}else{
				layoutHelper.showDialog("", "请先绑定银行卡", "立即绑定", "取消绑定", null, new DialogHelper.DialogCallback() {
					@Override
					public void onConfirm() {
						Intent intent = new Intent();
						intent.setClass(context, Activity_BindCard.class);
						intent.putExtra("gobind", true);
						startActivity(intent);
					}
					@Override
					public void onCancel() {}
				});
			}
			break;
		case R.id.btn_rechage:// 充值
			if(FunAplication.loginBean!=null){
				Intent intent=new Intent();
				intent.setClass(context, Activity_Rechage_New.class);
				startActivity(intent);
			}else{
				showToast("您还未登录");
			}
			break;
		case R.id.ly_red:
			// Returns before building the intent, so the coupon screen is never opened with an
			// empty list.
			if(redPackages.size()==0){
				showToast("没有红包");
				return;
			}
			Intent intent=new Intent();
			intent.setClass(context, Activity_RedPKG.class);
            intent.putExtra("list", (Serializable)redPackages);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * With a non-null object, the data is first saved under ZICAN_BEAN and then shown; with null,
	 * the saved string is parsed instead. If nothing usable is saved, jo stays null and is passed
	 * to the mapper as it is. Any exception from mapping, or from doubleValue on a null field, is
	 * swallowed. The texts not yet set then keep their earlier values.
	 */
	private void refreshCapital(JSONObject jo){
		if(jo==null){
			String content=appHelper.getString("ZICAN_BEAN", "");
			try {
				jo=new JSONObject(content);
			} catch (Exception e) {
				// no usable cached data
			}
		}else{
			appHelper.putString("ZICAN_BEAN", jo.toString());
		}
		try {
			ZhiChan zhiChan=JsonMapper.fromJsonObject(ZhiChan.class, jo);
			frozenText.setText(""+NumberFormats.formatMoney(zhiChan.getFrozen().doubleValue()));
			earningsText.setText(""+NumberFormats.formatMoney(zhiChan.getEarnings().doubleValue()));
			daishouText.setText(""+NumberFormats.formatMoney(zhiChan.getDaishouEarnings().doubleValue()));
			daishouInvestText.setText(""+NumberFormats.formatMoney(zhiChan.getDaishouInvest().doubleValue()));
			amountText.setText(""+NumberFormats.formatMoney(zhiChan.getAmount().doubleValue()));
		} catch (Exception e) {
		}
	}
	
	/**
	 * On success the integer counts from the response is forwarded to the withdraw screen as the
	 * counts extra; otherwise the server message, the exception text or a network error is shown.
	 */
	class isFeeFreeTask extends BaseAsyncTask {
		
		@Override
		protected Object doInBackground(Object... params) {
			return requestFeeFree((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleFeeFree((JSONObject)result);
		}
		
		protected JSONObject requestFeeFree(Void... params) {
			return ApiRequests.checkFeeFree();
		}
		protected void handleFeeFree(JSONObject resultJSON) {
			super.onPostExecute(resultJSON);
			if (resultJSON != null) {
				try {
					if (resultJSON.getString("flag").equals("success")) {
						// getInt throws if counts is missing or not numeric; the catch turns that
						// into a toast of the exception message instead of opening the withdraw
						// screen.
						int counts = resultJSON.getInt("counts");
						Intent intent = new Intent();
						intent.setClass(context, Activity_Withdraw.class);
						intent.putExtra("counts", counts);
						startActivity(intent);
					}else{
						JMessage jMessage = JsonMapper.fromJsonObject(JMessage.class, resultJSON.getJSONObject("message"));
						showToast(jMessage.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(e.getMessage() + "");
				}
				
			} else {
				showToast("网络错误");
			}
		}
	}
}

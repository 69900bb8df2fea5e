/*
 * Shows the user's referral summary and settled referral fees. onCreate reads the stored user id,
 * starts ReferralListTask and attaches a SettlementAdapter to the list. The task fetches with a
 * GET built from the id, parses the reply into IEntity and, back on the main thread, fills the
 * three summary views and either the list or the empty-state view.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.SettlementAdapter;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.ReferralFeeInfo;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.List;

public class PersonRecommended extends BaseActivity {
	private TextView invitationCountView;
	private TextView payingFeesView;
	private TextView paidFeesView;
	private TextView titleView21;
	private ListView referralList;
	private TextView emptyView;
	private Long userId;
	private ProgressDialog progressDialog;
	private SettlementAdapter referralAdapter;
	private List<ReferralFeeInfo> paidList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_recommended);
		titleView21 = (TextView) findViewById(R.id.tv1_title);
		titleView21.setText("推荐管理");
		// getSharedPreferences()获取存放在本地的User_id
		SharedPreferences sp1 = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// A missing id yields 0, which getReferralUrl then receives.
		userId = sp1.getLong("userid", 0l);
		emptyView = (TextView) findViewById(R.id.tv_no);
		referralList = (ListView) findViewById(R.id.lv_personRecommended);
		invitationCountView = (TextView) findViewById(R.id.tv1_invitation_nuber);
		payingFeesView = (TextView) findViewById(R.id.tv_tobe);
		paidFeesView = (TextView) findViewById(R.id.tv_to_bear);

		referralAdapter = new SettlementAdapter(getApplicationContext());
		loadReferrals();
		// Setting the adapter after execute still comes before the task's onPostExecute, which
		// runs on the main thread only after onCreate returns.
		referralList.setAdapter(referralAdapter);
	}

	private void loadReferrals() {
		try {
			// Only exceptions from starting the task are caught; network work happens on a worker
			// thread.
			new ReferralListTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	// 邀请人任务
	@Override
	protected void onDestroy() {
		// Nulling the field makes a task that finishes after destruction skip its dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	class ReferralListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(PersonRecommended.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			String result = HttpRequester.get(ApiUrls.getReferralUrl(userId));
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				try {
					IEntity entity = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);
					String flag = entity.getFlag();

					// The summary fields are filled before the flag is checked, so they also
					// update on an "error" reply; e.g. a count of 3 shows as "3人".
					invitationCountView.setText(entity.getCount() + "人");
					payingFeesView.setText("￥"
							+ entity.getPayingReferralFees());
					paidFeesView.setText("￥" + entity.getPaidReferralFees());
					if ("success".equals(flag)) {
						Log.i("asd", "交易记录===");
						paidList = entity.getPaids();
						// On an empty or missing list the adapter keeps its earlier items and only
						// the empty view is shown.
						if (paidList == null || paidList.size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
							referralList.setVisibility(View.GONE);
						} else {
							referralAdapter.setItems(paidList);
							emptyView.setVisibility(View.GONE);
							referralList.setVisibility(View.VISIBLE);
						}
					} else if ("error".equals(flag)) {
						// If getMessage returns null, the exception is caught below and the
						// generic toast is shown instead.
						ToastHelper.showToast(R.drawable.tips_warning, entity
								.getMessage().getCont(),
								PersonRecommended.this);
					}
				} catch (Exception e) {// 捕获异常
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
							PersonRecommended.this);
				}
			}
			// Dismissed for every outcome, including a null result.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}

/*
 * Shows one investment's detail for the id passed in the "id" extra. onCreate finds the views and
 * starts getDetail. Its handleDetail parses the "detail" object into detail and calls fillDetail.
 * A click on ly_fadd hands the loaded repayment plans to Activity_ReturnMoneyQuery, and the back
 * button closes the screen.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.InverstDetailBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 投资详情
 */
public class Activity_Inverst_Detail extends BaseActivity_My {
	private String productId;
	/**
	 * Null until a successful load, and both onClick and fillDetail check for that.
	 */
	private InverstDetailBean detail;
	private TextView nextDateView;
	private TextView remainingInterestView;
	private TextView remainingCapitalView;
	private TextView recoveredInterestView;
	private TextView recoveredCapitalView;
	private TextView amountView;
	private TextView guaranteeView;
	private TextView periodView;
	private TextView zonerView;
	private TextView rateView;
	private TextView repaymentStatusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inverst_detail);

		TextView tv_head = (TextView) findViewById(R.id.titlebar_title);
		tv_head.setText("投资详情");

		ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
		backButton.setOnClickListener(new BackClickListener(this));
		backButton.setVisibility(View.VISIBLE);
	
		productId = getIntent().getStringExtra("id");
		zonerView = (TextView) findViewById(R.id.tx_zoner);
		periodView = (TextView) findViewById(R.id.tx_qixian);
		rateView = (TextView) findViewById(R.id.tx_lilv);
		guaranteeView = (TextView) findViewById(R.id.tx_baozhang);
		amountView = (TextView) findViewById(R.id.tx_touzijiner);
		recoveredCapitalView = (TextView) findViewById(R.id.tx_yishoubenjin);
		recoveredInterestView = (TextView) findViewById(R.id.tx_yishoulixi);
		remainingCapitalView = (TextView) findViewById(R.id.tx_daishoubenjin);
		remainingInterestView = (TextView) findViewById(R.id.tx_daishoulixi);
		nextDateView = (TextView) findViewById(R.id.tx_nextdate);
		repaymentStatusView = (TextView) findViewById(R.id.tx_huankuan_status);
	
		new getDetail().executeTask(new Void[0]);
	
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ly_fadd:
			if (detail == null) {
				// Clicks that arrive before the detail has loaded do nothing.
				break;
			}
			Intent intent = new Intent(context,Activity_ReturnMoneyQuery.class);
			// The list is passed as a Serializable extra, and the cast requires plans to be an
			// ArrayList at run time.
			intent.putExtra("list", (ArrayList) detail.plans);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	class getDetail extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestDetail(( Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleDetail((JSONObject) result);
		}

		protected JSONObject requestDetail(Void... params) {
			   return ApiRequests.getPlanDetail(productId);
		}

		/**
		 * Calls the base onPostExecute first. A non-success flag leaves the views empty, and parse
		 * errors are only printed.
		 */
		protected void handleDetail(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag")))  {
						detail = JsonMapper.fromJsonObject(InverstDetailBean.class, result.getJSONObject("detail"));
						AppLog.error("initview", detail.toString());
						fillDetail();
				
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showToast("网络错误");
			}
		
		}
	}

	private void fillDetail() {
		if (detail != null) {
			zonerView.setText(detail.borrowingAmount);
			periodView.setText(detail.period + detail.getPeriodUnitForNum());
			// yearRate gets a percent sign appended, so 12 is shown as "12%".
			rateView.setText(detail.yearRate + "%");
			guaranteeView.setText(detail.repaymentMethod);
			amountView.setText(detail.amount);
			recoveredCapitalView.setText(detail.recoveredCapital);
			recoveredInterestView.setText(detail.recoveredInterest);
			remainingCapitalView.setText(detail.surplusCapital);
			remainingInterestView.setText(detail.surplusInterest);
			nextDateView.setText(detail.nextRecoveryDate);
			// When there is no next recovery date, the status label switches to the
			// repayment-detail text.
			if(TextUtils.isEmpty(detail.nextRecoveryDate)){
				repaymentStatusView.setText("回款详情");
			}
		}
	}

	/**
	 * Holds the activity and calls its exitActivity on each click.
	 */
	static class BackClickListener implements View.OnClickListener {
		final Activity_Inverst_Detail detail;
		
		BackClickListener(Activity_Inverst_Detail detail) {
			this.detail = detail;
		}

		public void onClick(View v) {
			detail.exitActivity();
		}
	}
}

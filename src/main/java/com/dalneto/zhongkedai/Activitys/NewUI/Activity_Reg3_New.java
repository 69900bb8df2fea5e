/*
 * Real-name step: it takes a name and an ID number, checks them locally, and sends them to the
 * server with RegTask. On success it opens Activity_Reg4_New and closes itself. The "isvf" extra
 * decides whether back only finishes this screen or returns to MainTabActivity, and whether the
 * next screen opens in card-binding mode. Hosting requests escrow registration and opens the
 * returned URL.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.MainTabActivity;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.InputValidator;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.ToastHelper;

import org.json.JSONObject;

public class Activity_Reg3_New extends BaseActivity_My {

	private EditText nameInput;
	private EditText codeInput;
	private TextView hintText;
	private TextView subHintText;
	private ImageView tipIcon;
	private View contentView;

	private String realName;
	private String idNumber;

	private LoadingDialog loadingDialog;
	
	/**
	 * From the "status" extra (default true), forwarded unchanged to Activity_Reg4_New.
	 */
	private boolean statusFlag;
	
	/**
	 * From the "isvf" extra; it selects the back behaviour and adds isbindcard for the next
	 * screen.
	 */
	boolean verified = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg3_new);

		nameInput = (EditText) findViewById(R.id.et_name);
		codeInput = (EditText) findViewById(R.id.et_code);
		
		statusFlag=getIntent().getBooleanExtra("status", true);
		
		verified = getIntent().getBooleanExtra("isvf", false);

		ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
		// When not verified, returns to MainTabActivity with CLEAR_TOP and "enter" set to 2, which
		// removes the activities above it.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (verified) {
					finish();
				} else {
					Intent intent = new Intent();
					intent.setClass(context,MainTabActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("enter", 2);
					startActivity(intent);
					finish();
				}
			}
		});
		backButton.setVisibility(View.VISIBLE);
		loadingDialog = new LoadingDialog(context);
	}
	
	/**
	 * Same split as the back button, but this path opens MainTabActivity without CLEAR_TOP or the
	 * "enter" extra.
	 */
	@Override
	public void exitActivity() {
		if(verified){
			finish();
		}else{
			openActivity(MainTabActivity.class);
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_next:
			realName = nameInput.getText().toString().trim();
			idNumber = codeInput.getText().toString().trim();

			// Checks run in order: empty name, empty ID, ID format, Chinese name. The first
			// failure shows its toast and stops.
			if (TextUtils.isEmpty(realName)) {
				showToast("真实姓名不能为空");
				break;
			}

			if (TextUtils.isEmpty(idNumber)) {
				showToast("身份证号码不能为空");
				break;
			}

			if (!InputValidator.isValidIdNumber(idNumber)) {
				showToast(InputValidator.ID_NUMBER_ERROR);
				break;
			}

			if (!InputValidator.isChineseName(realName)) {
				showToast("名字不能包含英文");
				break;
			}

			// The click throttle applies only after validation passes; clearing stateTracker
			// leaves this task as the only one tracked.
			if (isClickAllowed()) {

				stateTracker.clear();
				RegTask regTask = new RegTask();
				stateTracker.add(regTask);
				regTask.executeTask(new Void[0]);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Finishes this screen so back from Activity_Reg4_New does not return here.
	 */
	private void openReg4() {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Reg4_New.class);
		if(verified){
			intent.putExtra("isbindcard", true);
		}
		intent.putExtra("status", statusFlag);
		startActivity(intent);
		finish();
	}

	class RegTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestRegister((Void[]) params);
		}

		protected JSONObject requestRegister(Void... params) {
			JSONObject responseJSON = ApiRequests.setRealName(realName, idNumber);
			return responseJSON;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			JSONObject result = (JSONObject) obj;
			handleRegResult(result);
		}

		/**
		 * Dismisses the dialog on every path; a parse error shows the exception's message.
		 */
		protected void handleRegResult(JSONObject result) {
			loadingDialog.dismiss();
			if (result != null) {
				try {
					String status = result.getString("flag");

					if (status.equals("success")) {
						openReg4();
					} else {
						showToast(result.getString("message"));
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

	/**
	 * On "success" it sets FunAplication.hostingState to 1 and opens the URL. On "error" it shows
	 * the nested message's text. Other flags and a null response show nothing.
	 */
	class Hosting extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Object doInBackground(Object... params) {

			return requestHosting(params);
		}

		protected JSONObject requestHosting(Object... params) {

			JSONObject responseJSON = ApiRequests.escrowRegist(FunAplication.memberId + "");

			return responseJSON;
		}

		@Override
		protected void onPostExecute(Object result) {
			JSONObject responseJSON = (JSONObject) result;
			handleHostingResult(responseJSON);
		}

		protected void handleHostingResult(JSONObject responseJSON) {
			if (responseJSON != null) {
				try {
					String vertify = responseJSON.toString().trim();
					String status = responseJSON.getString("flag");
					if ("success".equals(status)) {
						FunAplication.hostingState = 1;
						Intent intent = new Intent(context, Activity_Tuoguan.class);
						intent.putExtra("url", responseJSON.getString("url"));
						startActivity(intent);
					} else if ("error".equals(status)) {
						ToastHelper.showToast(R.drawable.tips_warning, JsonMapper.fromJsonObject(JMessage.class, responseJSON.getJSONObject("message")).getCont(), context);

					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showToast(R.drawable.tips_error, "网络错误,请稍后重试！！", context);
				}
			}

		}

	}

}

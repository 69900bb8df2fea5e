/*
 * Complaint submission form: a text box with a remaining-character label and a commit button
 * handled in onClick. A non-empty trimmed entry is sent by TuchaoTask, which shows the loading
 * dialog, calls ApiRequests.submitComplaint in the background, then dismisses the dialog and
 * toasts the outcome. RemainingCountWatcher updates the count on every edit. The title bar's right
 * button opens the complaint wall page, just as Activity_Comment_US does.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.JsonMapper;

import org.json.JSONObject;

public class Activity_Comment_US_TWO extends BaseActivity_My {
	private LoadingDialog loadingDialog;
	
	TextView countView;
	EditText commentInput;
	
	private LinearLayout commentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_us_two);

		loadingDialog = new LoadingDialog(context);
		
		TextView titleTextView = (TextView) this
				.findViewById(R.id.titlebar_title);
		titleTextView.setText("吐槽我们");
		ImageButton backButton = (ImageButton) this
				.findViewById(R.id.left_button);
		backButton.setOnClickListener(new BackClickListener(this));
		backButton.setVisibility(View.VISIBLE);

		Button addFriend = (Button) this.findViewById(R.id.right_normol_button);
		addFriend.setText("吐槽墙");
		addFriend.setVisibility(View.VISIBLE);
		addFriend.setOnClickListener(new ComplaintWallClickListener(this));
		
		commentLayout = (LinearLayout) findViewById(R.id.ly_commentview);
		// Height is width × 980 / 1080, multiplied before dividing so integer math keeps
		// precision; a 1080-pixel screen gives 980 and a 720-pixel screen gives 653.
		commentLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper.getScreenWidth()*980/1080));
		
		countView = (TextView) findViewById(R.id.tx_input_out);
		commentInput = (EditText)findViewById(R.id.et_input);
		
		commentInput.addTextChangedListener(new RemainingCountWatcher(this));

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_commit:
			
			// Trimming first means input of only spaces counts as empty and is not submitted.
			String body = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(body)) {
				showToast("请输入内容再吐槽");
				return;
			} else {
				// The Void[0] array becomes the params that doInBackground casts back to Void[].
				new TuchaoTask(body).executeTask(new Void[0]);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * An inner class rather than a static one, because it reaches the activity's loadingDialog,
	 * commentInput and showToast directly.
	 */
	class TuchaoTask extends BaseAsyncTask {
		private String content;

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread; the returned JSONObject, or null, arrives in onPostExecute.
			return requestSubmit((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}

		public TuchaoTask(String content) {
			this.content = content;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown before the request starts and is dismissed first in
			// handleResult, on every outcome.
			loadingDialog.show();
			loadingDialog.showMessage("正在提交吐槽内容，请稍后……");
		}

		protected JSONObject requestSubmit(Void... params) {
			return ApiRequests.submitComplaint(content);
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			loadingDialog.dismiss();
			if (result != null) {

				try {
					// Only the exact flag "success" counts as success; any other value is treated
					// as an error carrying a "message" object.
					if ("success".equals(result.getString("flag"))) {
						showToast("提交成功");
						// Clearing the text fires RemainingCountWatcher, so the counter returns to
						// "140个".
						commentInput.setText("");
					} else {
						JSONObject jsonOb = result.getJSONObject("message");
						JMessage jm = JsonMapper.fromJsonObject(JMessage.class, jsonOb);
						// Shows the server's message text; if "flag" or "message" is missing, the
						// exception is swallowed and no toast appears.
						showToast(jm.getCont());
					}
				} catch (Exception e) {
				}

			} else {
				// A null result is reported as a network error.
				showToast("网络错误");
			}

		}
	}
	

	static class BackClickListener implements View.OnClickListener{
		
		final Activity_Comment_US_TWO activity;
		
		BackClickListener(Activity_Comment_US_TWO activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.exitActivity();
		}
	}

	static class ComplaintWallClickListener implements View.OnClickListener{
		
		final Activity_Comment_US_TWO activity;
		
		ComplaintWallClickListener(Activity_Comment_US_TWO activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			it.setClass(
					activity.context,
					Activity_Tuoguan.class);
			it.putExtra("url", ServerUrl.siteHost
					+ "/knowledge/tucaowall" + "?memberId="
					+ FunAplication.memberId);
			it.putExtra("backclick", true);
			it.putExtra("title", "吐槽墙");
			activity.startActivity(it);
		}
	}

	/**
	 * Shows how many of the 140 characters remain, rewriting the label on every change.
	 */
	static class RemainingCountWatcher implements TextWatcher{
		
		final Activity_Comment_US_TWO activity;
		
		RemainingCountWatcher(Activity_Comment_US_TWO activity) {
			this.activity = activity;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Remaining characters out of 140
			int remaining = 140 - activity.commentInput.getText().toString().length();
			activity.countView.setText(remaining + "个");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}

/*
 * Collects feedback text and sends it through ZkpApiClient.submitOpinion along with the stored
 * user id. The OK button checks the text and then submits it, showing progressDialog first. The
 * cancel button only clears the text box.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.utils.ToastHelper;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView8;
	private long userId;
	EditText contentEdit;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users_feedback);

		titleView8 = (TextView) findViewById(R.id.tv1_title);
		titleView8.setText("意见反馈");

		// 0 when no user id is stored.
		userId = getSharedPreferences("userinfo", 0).getLong("userid", 0l);

		Button cancelButton = (Button) findViewById(R.id.cancel);
		Button okButton = (Button) findViewById(R.id.ok);
		contentEdit = (EditText) findViewById(R.id.et_content);

		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

	}

	private void validateAndSubmit() {
		String content = contentEdit.getText().toString();

		// TextUtils.isEmpty rejects only null or zero-length text, so input made only of
		// whitespace is still sent.
		if (TextUtils.isEmpty(content)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入反馈内容",
					FeedBackActivity.this);
		} else {
			sendFeedback(content);
		}
	}

	private void sendFeedback(String content) {
		// The dialog is not dismissed in this class; it stays up until code holding the
		// progressDialog field closes it.
		progressDialog = ProgressDialog.show(this, null, "反馈中！请稍等！", false);
		ZkpApiClient.getInstance().submitOpinion(new FeedBackListener(this),
				userId, content);
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.cancel:
			// Cancel only clears the input and leaves the screen open.
			contentEdit.setText("");
			break;
		case R.id.ok:
			validateAndSubmit();
			break;

		}

	}
}

/*
 * Confirms a recharge with a card the user has already bound. The amount, bank code, agreement
 * number, bank name and mobile arrive as intent extras. onCreate builds a payment controller from
 * the user id, amount and bank code, fills in the masked card holder and card number, and asks the
 * controller to prepare pay data. Pressing confirm submits the global current order through the
 * controller. handler2 then turns the returned result string into a follow-up callback or a
 * message dialog.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.llpay.flow.LLPayController;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.llpay.LLPayParser;
import com.dalneto.zhongkedai.utils.AutoDismissDialog;
import com.dalneto.zhongkedai.utils.LoadingDialog;
import com.dalneto.zhongkedai.utils.MaskUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_LLPay_Has_Bind_Pay extends BaseActivity_My implements View.OnClickListener {
	LLPayController llPayClient;
	
	private TextView moneyText;
		
	private Button confirmButton;
	LoadingDialog messenger;
	private String rechargeMoney;
	private String bankCode;
	private String bankDisplayName;
	private String noAgree;
	private String mobile;
	private String bankName;
	private ArrayList<View> views = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messenger = new AutoDismissDialog();
		// getExtras() must return a bundle here, so the launching intent has to carry these extras
		// or onCreate fails at this line.
		rechargeMoney = this.getIntent().getExtras().getString("rechargeMoney");
		 bankCode = this.getIntent().getExtras().getString("bankCode");
		 noAgree = this.getIntent().getExtras().getString("no_agree");
		 bankName = this.getIntent().getExtras().getString("bankName");
		 mobile = this.getIntent().getExtras().getString("mobile");
		 bankDisplayName = FunAplication.bankNameMap.get(bankCode);
		//连连支付  需要  UserId  amount 充值金额 bankCode 银行编码
		llPayClient = new LLPayController(context, String.valueOf(FunAplication.loginBean.getId()), rechargeMoney, bankCode);
		this.setContentView(R.layout.activity_llpay_has_bind_pay);
		TextView recharge = (TextView) this.findViewById(R.id.titlebar_title);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		
		recharge.setText("充值");
		ImageButton back = (ImageButton) this.findViewById(R.id.left_button);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		back.setVisibility(View.VISIBLE);
	
		showBankInfo();
		moneyText = (TextView)findViewById(R.id.tv_money);
		moneyText.setText(rechargeMoney+"元");
		llPayClient.requestPayData();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void showBankInfo()
	{
		TextView nameText = (TextView)findViewById(R.id.tv_name);
		ImageView bankImage = (ImageView)findViewById(R.id.iv_bank_icon);
		TextView bankText = (TextView)findViewById(R.id.tv_bank_name);
		TextView cardText = (TextView)findViewById(R.id.tv_bank_card);
		// A bank code missing from the icon map leaves the layout's default image.
		Integer image = FunAplication.bankIconMap.get(bankCode);
		if (image != null) {
			bankImage.setImageResource(image);
		}
		String name = "";
		if(FunAplication.withdrawCard != null)
			name=FunAplication.withdrawCard.userName;
		// Masks every character but the last for names of 2 to 4 characters: a 3-character name
		// becomes two asterisks followed by its last character. Names of length 0, 1 or more than
		// 4 are shown unchanged.
		int count = name.length();
		switch (count) {
		case 2:
			name = "*"+name.substring(count-1,count);
			break;
		case 3:
			name = "**"+name.substring(count-1,count);
			break;
		case 4:
			name = "***"+name.substring(count-1,count);
			break;
		default:
			break;

		}
		nameText.setText(name);
		bankText.setText(bankName);
		cardText.setText(MaskUtils.maskCardNumber(FunAplication.withdrawCard.bankCardNo));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			submitPayment();
			break;
		default:
			break;
		}
	}


	
	/**
	 * 提交交易
	 */
	private void submitPayment() {


		// Does nothing until a current order exists; its sign field is cleared before submission,
		// and the account name must be non-empty, otherwise a dialog reports the missing name
		// instead of submitting.
		if (FunAplication.currentOrder != null) {
			FunAplication.currentOrder.order.sign = null;
            String name = FunAplication.loginBean.getName();
			if(!TextUtils.isEmpty(name)){
				llPayClient.submitOrder(FunAplication.currentOrder, handler2, noAgree, name,"", false);
			}else{
				messenger.show(context, "姓名为空");
			}
		}
	}

	/** 处理连连支付返回结果 */
	private Handler handler2 = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Only what == 1 is handled; msg.obj is the raw result string, parsed into JSON to
			// read ret_code and ret_msg. Returning false lets the Handler's own handleMessage run
			// afterwards.
			switch (msg.what) {
			case 1:
				pendingFlag = false;

				String result = (String) msg.obj;
				JSONObject resultObj = LLPayParser.parse(result);
				String retCode = resultObj.optString("ret_code");
				String retMsg = resultObj.optString("ret_msg");
				Log.e("dev", "return pay->msg:" + retMsg+",code->"+retCode);
				// Code 0000 passes the raw result string to the controller's sync callback along
				// with this activity and handler; 2008 shows a message only when result_pay is
				// PROCESSING, ignoring case, and otherwise shows nothing.
				if ("0000".equals(retCode)) {
					llPayClient.submitSyncCallback(result,
							Activity_LLPay_Has_Bind_Pay.this, handler);
				} else if ("2008".equals(retCode)) {
					String result_pay = resultObj.optString("result_pay");
					if("PROCESSING".equalsIgnoreCase(result_pay)){
						messenger.show(context, "交易处理中...");
					}
				} else if("1006".equals(retCode)){
					messenger.show(context, "用户取消支付");
				} else if("1004".equals(retCode)){
					// For 1004 the message text is searched for an ID-card or bank-card keyword to
					// choose a specific dialog; any other text is shown inside the generic
					// system-error dialog.
					if(!TextUtils.isEmpty(retMsg) && retMsg.indexOf("身份证") != -1){
						messenger.show(context, "身份证号错误");
					}else if(!TextUtils.isEmpty(retMsg) && retMsg.indexOf("银行卡") != -1){
						messenger.show(context, "银行卡号错误");
					}else{
						messenger.show(context, "系统错误["+retMsg+"],请联系我们的客服");
					}
				} else if("1503".equals(retCode)){
					messenger.show(context, "该卡暂不支持，请使用其它卡");
				} else {
					// Any other code is shown with both its code and its message.
					messenger.show(context, "交易失败[code:"+retCode+",msg"+retMsg+"]");
				}
				break;

			default:
				break;
			}
			return false;
		}
	});

}

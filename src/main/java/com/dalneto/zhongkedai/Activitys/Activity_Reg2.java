/*
 * Runs the hosting registration step, where one submit button acts according to regStatus. While
 * regStatus is 0, a click starts the Hosting request, which sends FunAplication.memberId and opens
 * the returned url in Activity_Tuoguan. Status events delivered to RegStats store the new status
 * and update the screen's text and images, after which the same button leads to the main screen.
 * The right title button gives up and goes straight to the main tab.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.ExperienceDialog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.ToastHelper;

import org.json.JSONObject;

public class Activity_Reg2 extends BaseActivity_My
{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg2);
		// Status 0 means no event has arrived yet, so the first submit click starts the hosting
		// request.
		regStatus=0;
		titleView=(TextView) findViewById(R.id.titlebar_title);
		titleView.setText("托管注册");
		msgTextOne=(TextView) findViewById(R.id.tx_msg1);
		msgTextTwo=(TextView) findViewById(R.id.tx_msg2);
		msgTextThree=(TextView) findViewById(R.id.tx_msg_3);
		successImage=(ImageView) findViewById(R.id.img_suc);
		successText=(TextView) findViewById(R.id.tx_suc);
		ImageButton leftBtn=(ImageButton) findViewById(R.id.left_button);
		leftBtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				exitActivity();
			}
		});
		leftBtn.setVisibility(View.VISIBLE);
		Button rightBtn = (Button) findViewById(R.id.right_normol_button);
		rightBtn.setText("放弃");
		rightBtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				startMainTab();
			}
		});
		userId=getIntent().getStringExtra("id");
		rightBtn.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(R.id.btn_reg);
		// The bus calls RegStats on this activity; onDestroy undoes the registration.
		FunAplication.eventBus.register(this, "RegStats");
		errorImage=(ImageView) findViewById(R.id.img_reg_errer);
	}



	/**
	 * Opens the main tab and finishes this screen, removing it from the back stack.
	 */
	final void startMainTab()
	{
		Intent intent = new Intent();
		intent.setClass(context, Activity_MainTab.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_reg:
			// Starts the request only when nothing is pending; Hosting clears pendingFlag when its
			// reply arrives.
			if(regStatus==0)
			{
				if (!pendingFlag){
					pendingFlag = true;
					new Hosting().executeTask();
				}
			}else if(2==regStatus){//注册托管成功
				Intent intent = new Intent();
				intent.setClass(context, Activity_MainTab.class);
				startActivity(intent);
				finish();
				
			}else if(3==regStatus){//注册托管失败
				Intent intent = new Intent();
				intent.setClass(context, MainTabActivity.class);
				startActivity(intent);
				finish();
			}

			break;
		}
	}
	/**
	 * The status is stored before the switch, so a later submit click follows it: 2 and 3 navigate
	 * away, and any other nonzero value makes the click do nothing.
	 */
	public void RegStats(EventBean event) {
		regStatus=event.getStatus();
		switch (event.getStatus()) {
		case 2:
			submitButton.setText("完成注册");
			msgTextOne.setText("恭喜你，你已经完成托管注册");
			msgTextTwo.setText("即刻开始理财之旅吧！");
			successText.setTextColor(Color.argb(255, 0, 158, 233));
			successImage.setImageResource(R.drawable.ic_r_o);
			msgTextThree.setVisibility(View.GONE);
			submitButton.setText("进入主页");
			// Logs in one second later through LoginManager; the experience dialog shows only when
			// a login bean already exists.
			handler.postDelayed(new Runnable() {
				public void run() {
					LoginManager.login(context);
				}
			}, 1000);
			if(FunAplication.loginBean!=null){
				new ExperienceDialog(this).show();
			}
			
			break;
		case 3:
			// regStatus stays 3, so the next submit click leaves the screen instead of retrying.
			msgTextOne.setText("绑定失败");
			msgTextOne.setTextColor(Color.argb(255, 255, 150, 150));
			msgTextTwo.setText("");
			msgTextThree.setVisibility(View.GONE);
			submitButton.setText("进入主页");
			errorImage.setImageResource(R.drawable.ic_reg_errer);
			break;
		default:
			break;
		}
	}
	/**
	 * 托管注册
	 *
	 */
	class Hosting extends BaseAsyncTask
	{
		/**
		 * Overrides the base onPreExecute without calling it, so nothing runs before the request.
		 */
		@Override
		protected void onPreExecute() {

		}

		/**
		 * pendingFlag is set by the click that starts this task. handleHostingResult clears it
		 * first, so any reply, even a null one, re-arms the button.
		 */
		protected JSONObject requestHosting(Object... p) {
			return ApiRequests.escrowRegist(FunAplication.memberId+"");
		}

		@Override
		protected Object doInBackground(Object... p) {
			return requestHosting(p);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleHostingResult((JSONObject) result);
		}

		/**
		 * A null reply shows nothing and only clears pendingFlag. "success" sets hostingState to 1
		 * and opens the url; "error" shows the server message as a warning toast; other flags do
		 * nothing; a parse failure shows a generic network error.
		 */
		protected void handleHostingResult(JSONObject result) {
			pendingFlag = false;
			if (result != null) {
				try {
					result.toString().trim();
					String flag = result.getString("flag");
					if ("success".equals(flag)) {
						FunAplication.hostingState = 1;
						Intent intent = new Intent(Activity_Reg2.this,
								Activity_Tuoguan.class);
						intent.putExtra("url", result.getString("url"));
						startActivity(intent);
					} else if ("error".equals(flag)) {
						JMessage jmsg = JsonMapper.fromJsonObject(JMessage.class, result.getJSONObject("message"));
						ToastHelper.showToast(R.drawable.tips_warning, jmsg.getCont(),
								Activity_Reg2.this);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					ToastHelper.showToast(R.drawable.tips_error,
							"网络错误,请稍后重试！！", Activity_Reg2.this);
				}

			}
		}
	}


	/**
	 * Undoes the bus registration made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}
	/**
	 * Views found in onCreate whose text, colour and visibility RegStats changes.
	 */
	TextView titleView,msgTextOne,msgTextTwo,msgTextThree,successText;
	ImageView successImage,errorImage;
	Button submitButton;
	String tempText;
	/**
	 * Last status received from the bus, 0 before any arrives; onClick branches on it.
	 */
	private int regStatus;
	private String userId;
	private int retryLimit=5;
	
}

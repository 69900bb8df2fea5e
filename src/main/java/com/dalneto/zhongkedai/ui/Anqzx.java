/*
 * Help-center menu with five buttons. Each button stores an asset page address and a title in
 * HelpWeb's static pageUrl and pageTitle, then starts HelpWeb with one shared intent. Those
 * statics must be set before startActivity, because the intent carries no extras.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;

///帮助中心
public class Anqzx extends BaseActivity implements View.OnClickListener{

	private Button faqButton1;
	private Button faqButton2;
	private Button faqButton3;
	private Button faqButton4;
	private Button faqButton5;
	/**
	 * Built once in initViews and reused by every button; the page to show travels only through
	 * HelpWeb's static fields.
	 */
	private Intent helpIntent;
	private TextView titleView4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anqzx); //应用anqzx布局
		titleView4 = (TextView)findViewById(R.id.tv1_title);
		titleView4.setText("帮助中心");
		initViews();
	}

	private void initViews() {
		faqButton1=(Button)findViewById(R.id.button1);
		faqButton2=(Button)findViewById(R.id.button2);
		faqButton3=(Button)findViewById(R.id.button3);
		faqButton4=(Button)findViewById(R.id.button4);
		faqButton5=(Button)findViewById(R.id.button5);
		
		helpIntent = new Intent(this, HelpWeb.class);
		
		faqButton1.setOnClickListener(this);
		faqButton2.setOnClickListener(this);
		faqButton3.setOnClickListener(this);
		faqButton4.setOnClickListener(this);
		faqButton5.setOnClickListener(this);
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		
		case R.id.button1: 
			HelpWeb.pageUrl = "file:///android_asset/lyr1.html";
			HelpWeb.pageTitle = "名称解析";
			startActivity(helpIntent);
			break;
			
		case R.id.button2: 
			HelpWeb.pageUrl = "file:///android_asset/lyr2.html";
			HelpWeb.pageTitle = "新手指引";
			startActivity(helpIntent);
			break;
			
		case R.id.button3: 
			HelpWeb.pageUrl = "file:///android_asset/q3.html";
			HelpWeb.pageTitle = "贷款流程";
			startActivity(helpIntent);
			break;

		case R.id.button4: 
			HelpWeb.pageUrl = "file:///android_asset/q4.html";
			HelpWeb.pageTitle = "投标流程";
			startActivity(helpIntent);
			break;

		case R.id.button5: 
			HelpWeb.pageUrl = "file:///android_asset/q5.html";
			HelpWeb.pageTitle = "常见问题";
			startActivity(helpIntent);
			break;
			
		default: break;
		}
	}
}

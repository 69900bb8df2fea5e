/*
 * Shows the 我要借款 menu and sends each of its six buttons to the matching loan-type screen. onCreate
 * sets the title and then calls initButtons. initButtons makes this activity the single click
 * listener for every button. onClick then picks the target activity from the id of the clicked
 * view.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;

/**
 * 我要借款界面
 */
public class LoadToMy extends BaseActivity implements View.OnClickListener{
	/**
	 * All six are bound in initButtons, and their ids are the cases that onClick switches on.
	 */
	private Button bzjButton,wsButton,jyButton,mbButton,gxButton,zlButton;
	private TextView titleView10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_to_my);
		titleView10 = (TextView) findViewById(R.id.tv1_title);
		titleView10.setText("我要借款");
		initButtons();
	}
	
	/**
	 * 初始化控件
	 */
	private void initButtons() {
		bzjButton = (Button) findViewById(R.id.btn_bzj);
		wsButton = (Button) findViewById(R.id.btn_ws);
		jyButton = (Button) findViewById(R.id.btn_jy);
		mbButton = (Button) findViewById(R.id.btn_mb);
		gxButton = (Button) findViewById(R.id.btn_gx);
		zlButton = (Button) findViewById(R.id.btn_zl);
		bzjButton.setOnClickListener(this);
		wsButton.setOnClickListener(this);
		jyButton.setOnClickListener(this);
		mbButton.setOnClickListener(this);
		gxButton.setOnClickListener(this);
		zlButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case builds an explicit Intent and starts the new screen without finishing this
		// one, so pressing back returns here. Ids that are not listed reach default and do
		// nothing.
		switch (v.getId()) {
		case R.id.btn_bzj:
			Intent bzjIntent=new Intent(LoadToMy.this,LoadToMyBzj.class);
			startActivity(bzjIntent);
			break;
		case R.id.btn_ws:
			Intent wsIntent=new Intent(LoadToMy.this,LoadToMyWs.class);
			startActivity(wsIntent);
			break;
		case R.id.btn_jy:
			Intent jyIntent=new Intent(LoadToMy.this,LoadToMyJy.class);
			startActivity(jyIntent);
			break;
		case R.id.btn_gx:
			Intent gxIntent=new Intent(LoadToMy.this,LoadToMyGx.class);
			startActivity(gxIntent);
			break;
		case R.id.btn_zl:
			Intent zlIntent=new Intent(LoadToMy.this,LoadToMyZl.class);
			startActivity(zlIntent);
			break;
		case R.id.btn_mb:
			Intent mbIntent=new Intent(LoadToMy.this,LoadToMyMb.class);
			startActivity(mbIntent);
			break;
		default:
			break;
		}
	}

}

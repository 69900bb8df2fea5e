/*
 * Shows the contact_activity layout with its title set to 联系我们; it holds no other logic.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseFragmentActivity;

/**
 * 联系我们
 */
public class ContactActivity extends BaseFragmentActivity {
	private TextView titleView7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_activity);
		
		 titleView7 = (TextView) findViewById(R.id.tv1_title);
		 titleView7.setText("联系我们");
		 
	}

}

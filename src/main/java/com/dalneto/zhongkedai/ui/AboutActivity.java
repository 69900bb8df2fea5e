/*
 * Shows the about-screen layout and puts a fixed title into its header text view.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	
	private TextView titleView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutactivity);
		// tv1_title is the header id that the other screens here also fill in.
		titleView2 = (TextView)findViewById(R.id.tv1_title);
		titleView2.setText("关于示例平台");
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

}

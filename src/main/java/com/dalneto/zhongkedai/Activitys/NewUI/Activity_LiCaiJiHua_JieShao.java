/*
 * Static intro page for a financial plan that shows a title, a back button and an intro image at
 * full screen width, with height set to 1902/1080 of the width.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;

public class Activity_LiCaiJiHua_JieShao extends BaseActivity_My {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licaijihua_jieshao);
		((TextView) findViewById(R.id.titlebar_title)).setText("理财计划");
		ImageButton back = (ImageButton) findViewById(R.id.left_button);
		back.setOnClickListener(new BackClickListener(this));
		back.setVisibility(View.VISIBLE);
		


		((ImageView) findViewById(R.id.img_jieshao)).setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper.getScreenWidth() * 1902 / 1080));
	}

	@Override
	public void onClick(View v) {

		// Defers entirely to the base class.
		super.onClick(v);
	}

	/**
	 * Holds the activity so that a back tap calls its exitActivity.
	 */
	static class BackClickListener implements View.OnClickListener {
		final Activity_LiCaiJiHua_JieShao activity;
		
		BackClickListener(Activity_LiCaiJiHua_JieShao activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			this.activity.exitActivity();
		}
		
	}
}

/*
 * Shows a fixed layout whose only wired control is the title bar back button, which finishes the
 * activity.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;

public class Activity_Creating extends BaseActivity_My {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creating);
		ImageButton backbtn = (ImageButton) this.findViewById(R.id.left_button);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backbtn.setVisibility(View.VISIBLE);
	}
}

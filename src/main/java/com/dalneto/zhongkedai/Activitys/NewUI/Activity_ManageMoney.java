package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_Tab;
import com.dalneto.zhongkedai.view.GroupHeadView;

/**
 * The product pages: one tab for each of Constant.productNames, hosting Constant.productActivities.
 * The "enter" extra picks the first tab. Activity_PrivateOrder sends pageHandler 10052 when its
 * record page scrolls up, which hides the tab strip, and 10053 when it scrolls back, which shows it.
 */
public class Activity_ManageMoney extends BaseActivity_Tab {

	public static Handler pageHandler;
	private Handler ownPageHandler;

	private RadioGroup radioGroup;
	TabHost tabHost;
	GroupHeadView headView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_managemoney);
		((TextView) findViewById(R.id.titlebar_title)).setText("理财");
		ImageButton backBtn = (ImageButton) findViewById(R.id.left_button);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backBtn.setVisibility(View.VISIBLE);
		headView = (GroupHeadView) findViewById(R.id.headview);
		tabHost = getTabHost();
		for (int i = 0; i < Constant.productActivities.length; i++) {
			Intent intent = new Intent(this, Constant.productActivities[i]);
			// tabs 2 and 3 both host Activity_DebtMakeOver: 债权转让 lists the transfers on sale
			intent.putExtra("zaizhuan", "债权转让".equals(Constant.productNames[i]));
			tabHost.addTab(tabHost.newTabSpec(Constant.productNames[i])
					.setIndicator(Constant.productNames[i]).setContent(intent));
		}
		tabHost.setFadingEdgeLength(0);

		radioGroup = (RadioGroup) findViewById(R.id.tabgroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int position = group.indexOfChild(group.findViewById(checkedId));
				headView.setPosition(position);
				tabHost.setCurrentTabByTag(Constant.productNames[position]);
			}
		});
		pageHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				int visibility = msg.what == 10052 ? View.GONE : View.VISIBLE;
				radioGroup.setVisibility(visibility);
				headView.setVisibility(visibility);
			}
		};
		ownPageHandler = pageHandler;
		((RadioButton) radioGroup.getChildAt(getIntent().getIntExtra("enter", 0))).toggle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another instance may have cleared or replaced the shared handler when it was destroyed.
		pageHandler = ownPageHandler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ownPageHandler != null) {
			ownPageHandler.removeCallbacksAndMessages(null);
			if (pageHandler == ownPageHandler) {
				pageHandler = null;
			}
			ownPageHandler = null;
		}
	}
}

/*
 * Hosts the debt-transfer screen as a tab container. It adds one tab for each entry of
 * Constant.tabActivities, and each tab launches the class at the same index of
 * Constant.debtActivities, tagged with Constant.debtNames. A RadioGroup serves as the visible tab
 * bar: checking one of its four buttons moves the GroupHeadView marker and switches the TabHost by
 * tag, so tags and radio cases must line up by index. The "enter" intent extra chooses the
 * starting tab.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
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

public class Activity_ZhaiQuanZhuanRang extends BaseActivity_Tab {

	private RadioGroup radioGroup;
	TabHost tabHost;
	GroupHeadView headView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaiquanzhuanrangt);
		((TextView) findViewById(R.id.titlebar_title)).setText("债权转让");
		ImageButton backBtn = (ImageButton) findViewById(R.id.left_button);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backBtn.setVisibility(View.VISIBLE);
		headView = (GroupHeadView) this.findViewById(R.id.headview);
		tabHost = this.getTabHost();

		// The loop length comes from Constant.tabActivities, but the loop also indexes Constant.debtNames and
		// Constant.debtActivities, so both must hold at least that many entries.
		int tabCount = Constant.tabActivities.length;
		for (int i = 0; i < tabCount; i++) {

			TabHost.TabSpec spec = tabHost
					.newTabSpec(Constant.debtNames[i]).setIndicator(Constant.debtNames[i])
					.setContent(buildTabIntent(i));

			tabHost.addTab(spec);
		}

		tabHost.setFadingEdgeLength(0);
		tabHost.setCurrentTab(0);

		radioGroup = (RadioGroup) this.findViewById(R.id.tabgroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// Each radio id maps to one index, used both for the head view marker and for the
				// tab tag looked up in Constant.debtNames.
				case R.id.radio0:
					headView.setPosition(0);
					tabHost.setCurrentTabByTag(Constant.debtNames[0]);
					break;
				case R.id.radio1:
					headView.setPosition(1);
					tabHost.setCurrentTabByTag(Constant.debtNames[1]);
					break;
				case R.id.radio2: 
					headView.setPosition(2);
					tabHost.setCurrentTabByTag(Constant.debtNames[2]);
					break;
				case R.id.radio3:
					headView.setPosition(3);
					tabHost.setCurrentTabByTag(Constant.debtNames[3]);
					break;

				}
				hideKeyboard();
			}
		});
		// "enter" defaults to 0 and is used as a child index of the group. Toggling that radio
		// fires the listener above when its check state changes, which selects the matching tab.
		int enter=getIntent().getIntExtra("enter", 0);
		((RadioButton)radioGroup.getChildAt(enter)).toggle();
	}

	/**
	 * Every tab's intent carries hidetitle=true. Only the tab at index 1 also carries
	 * hidestatus=true and type=2.
	 */
	private Intent buildTabIntent(int i) {
		Intent intent = new Intent(Activity_ZhaiQuanZhuanRang.this,
				Constant.debtActivities[i]);
		intent.putExtra("hidetitle", true);
		if (i == 1) {
			intent.putExtra("hidestatus", true);
			intent.putExtra("type",2);
		}
		return intent;
	}
}

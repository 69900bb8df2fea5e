/*
 * Shows the official news list in a ViewPager under a two-button tab bar, with each side updating
 * the other. A tab check moves the pager, and a page swipe checks the matching button. The pager's
 * fragment list holds a single DongtaiListFragment with category 1.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Message;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.fragment.DongtaiListFragment;

import java.util.ArrayList;
import java.util.List;

public class Activity_OfficialState extends BaseActivity_My {

	private RadioGroup tabGroup;
	ViewPager viewPager;
	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_officialstate);

		((TextView)findViewById(R.id.titlebar_title)).setText("官方动态");
		ImageButton back = (ImageButton) findViewById(R.id.left_button);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		back.setVisibility(View.VISIBLE);

		tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
		// The listener uses viewPager, which is assigned a few lines below. That works because the
		// listener runs only on later check changes.
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radio0:
						viewPager.setCurrentItem(0);
						break;
					case R.id.radio1:
						viewPager.setCurrentItem(1);
						break;
				}
			}
		});
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragments = new ArrayList<Fragment>();
		DongtaiListFragment gf1 = new DongtaiListFragment();
		gf1.setCategory(1);
		fragments.add(gf1);

		// Reuses the fragment pager adapter defined in Activity_Message, passing it the list built
		// above.
		viewPager.setAdapter(new Activity_Message.MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		@Override
		public void onPageSelected(int arg0) {
			// Page 0 checks radio0, and any other page checks radio1. The check fires the tab
			// listener, which sets the pager to the page it is already on.
			tabGroup.check(arg0 ==0 ? R.id.radio0 : R.id.radio1);
		}
	}
}

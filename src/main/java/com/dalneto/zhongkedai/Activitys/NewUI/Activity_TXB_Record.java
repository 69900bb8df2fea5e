/*
 * Shows investment records on two tabs: a ViewPager holds two InvestmentDetailFragment pages, of
 * type 0 and 1, and a RadioGroup mirrors the pager. Checking a radio button moves the pager to its
 * page. Swiping fires onPageSelected, which checks the matching button. That check fires
 * onCheckedChanged again, but it only sets the page that is already showing, so the two listeners
 * settle.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.FragmentListAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.fragment.InvestmentDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class Activity_TXB_Record extends BaseActivity_My{

	private RadioGroup tabGroup;
	FragmentListAdapter pagerAdapter;
	private ViewPager viewPager;
	private List<Fragment> fragments;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txb_record);

		ImageButton back = (ImageButton) findViewById(R.id.left_button);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				exitActivity();
			}
		});
		back.setVisibility(View.VISIBLE);

		tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radio0 maps to page 0 and radio1 to page 1; any other id is ignored.
				switch (checkedId) {
					case R.id.radio0:
						showPage(0);
						break;
					case R.id.radio1:
						showPage(1);
						break;
				}
			}
		});

		// List order is the page index, so fragment0 (type 0) pairs with radio0 and fragment1
		// (type 1) with radio1.
		fragments = new ArrayList<Fragment>();
		InvestmentDetailFragment fragment0 = new InvestmentDetailFragment();
		InvestmentDetailFragment fragment1 = new InvestmentDetailFragment();
		fragment0.setType(0);
		fragment1.setType(1);
		fragments.add(fragment0);
		fragments.add(fragment1);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void showPage(int index) {
		viewPager.setCurrentItem(index);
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
			// Any page other than 0 checks radio1, which holds because there are only two pages.
			tabGroup.check(arg0 == 0 ? R.id.radio0 : R.id.radio1);
		}
	}

}

/*
 * Shows three tabs of investment lists that share one container and a header indicator. Checking a
 * radio button swaps in a fresh InvestListFragment with category 1, 2 or 3 and moves the header to
 * the matching position.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.fragment.InvestListFragment;
import com.dalneto.zhongkedai.view.GroupHeadView;

public class Activity_ManageMoneyPlan_TWO extends BaseActivity_My {

	private RadioGroup tabGroup;
	/**
	 * Kept in step with the checked tab through setPosition.
	 */
	GroupHeadView headView;//header items

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_money_two);

		((TextView)findViewById(R.id.titlebar_title)).setText("理财计划");
		ImageButton back = (ImageButton) findViewById(R.id.left_button);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		back.setVisibility(View.VISIBLE);

		headView = (GroupHeadView) findViewById(R.id.headview);
		tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The tab ids radio0, radio1 and radio2 map to page indexes 0 to 2. Any other id
				// changes nothing.
				switch (checkedId) {
					case R.id.radio0:
						showPage(0);
						headView.setPosition(0);
						break;
					case R.id.radio1:
						showPage(1);
						headView.setPosition(1);
						break;
					case R.id.radio2:
						showPage(2);
						headView.setPosition(2);
						break;
					default:
						break;
				}
			}
		});
		// Loads the first tab's list at start, because no check-change event fires for the initial
		// state.
		showPage(0);

	}

	/**
	 * Builds a new fragment every time and replaces what is in ly_pages, so a tab's list is
	 * created anew on each switch. The category is the index plus one. An index outside 0–2
	 * commits an empty transaction.
	 */
	private void showPage(int index){
		FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
		switch (index) {
			case 0:
				InvestListFragment fragment = new InvestListFragment();
				fragment.setCategory(1);
				ft.replace(R.id.ly_pages, fragment);
				break;
			case 1:
				InvestListFragment fragment2 = new InvestListFragment();
				fragment2.setCategory(2);
				ft.replace(R.id.ly_pages, fragment2);
				break;
			case 2:
				InvestListFragment fragment3 = new InvestListFragment();
				fragment3.setCategory(3);
				ft.replace(R.id.ly_pages, fragment3);
				break;

			default:
				break;
		}
		ft.commit();
	}

}

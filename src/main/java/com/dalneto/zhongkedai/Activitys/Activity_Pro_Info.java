/*
 * Shows the detail screen for a single project passed in the "biao" extra. A ViewPager holds three
 * fragments: loan detail, risk control and borrowing record. A RadioGroup of tabs and a
 * GroupHeadView indicator are kept in step with it in both directions: checking a tab moves the
 * pager and the indicator, and swiping the pager checks the matching tab. The title bar offers a
 * recharge button, and the invest button opens the investment screen for the same project. Both
 * buttons depend on whether FunAplication.loginBean is set.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.fragment.BorrowRecordFragment;
import com.dalneto.zhongkedai.fragment.LoanDetailFragment;
import com.dalneto.zhongkedai.fragment.RiskControlFragment;
import com.dalneto.zhongkedai.view.GroupHeadView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Pro_Info extends BaseActivity_My {
	private Button investButton;
	ViewPager viewPager;
	private  RadioGroup  tabGroup;
	private List<RadioButton>  tabButtons;
	private   List<Fragment> fragments;
	GroupHeadView headView;
	private HomePage_Sign_Bean project;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_info);
		 ((TextView)findViewById(R.id.titlebar_title)).setText("项目详情");
		 investButton = (Button)findViewById(R.id.btn_touzhi);
		 final ImageButton backButton = (ImageButton)findViewById(R.id.left_button);
		 backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backButton.setVisibility(View.VISIBLE);
		Button normalButton = (Button) findViewById(R.id.right_normol_button);
		normalButton.setText("充值");
		normalButton.setVisibility(View.VISIBLE);
		normalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The recharge screen opens only for a logged-in user whose escrow account is
				// non-empty. A logged-in user without an escrow account gets no feedback.
				if (FunAplication.loginBean!=null) {
					if (!TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
						Intent intent= new Intent();
				        intent.setClass(context, Activity_Rechage_New.class);
						startActivity(intent);
					}
					
				} else {
					showToast("您还未登录");
				}
				
			}
		});
		// The list order must match the page indices, because onPageSelected checks
		// tabButtons.get(position).
		tabButtons=new ArrayList<RadioButton>();
		tabButtons.add((RadioButton)findViewById(R.id.radio0));
		tabButtons.add((RadioButton)findViewById(R.id.radio1));
		tabButtons.add((RadioButton)findViewById(R.id.radio2));
		tabButtons.add((RadioButton)findViewById(R.id.radio3));
		headView = (GroupHeadView)findViewById(R.id.headview);
		tabGroup = (RadioGroup)findViewById(R.id.tabgroup);
		// Each tab id maps to one index, which is used for both the indicator and the pager.
		// viewPager is only assigned further down, so this listener relies on no tab change
		// happening before that assignment.
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio0:
					headView.setPosition(0);
					viewPager.setCurrentItem(0);
					break;
				case R.id.radio1:
					headView.setPosition(1);
					viewPager.setCurrentItem(1);
					break;
				case R.id.radio2:
					headView.setPosition(2);
					viewPager.setCurrentItem(2);
					break;
				case R.id.radio3:
					headView.setPosition(3);
					viewPager.setCurrentItem(3);
					break;
				default:
					break;
				}
			 
			}
		});
		//ViewPager的数据适配器
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			// Fragment order defines page indices 0, 1 and 2, which line up with radio0 to radio2.
			fragments = new ArrayList<Fragment>();
			LoanDetailFragment detailFragment = new LoanDetailFragment(); 
			fragments.add(detailFragment);
			fragments.add(new RiskControlFragment());
			fragments.add(new BorrowRecordFragment());
			viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			
			try {
				 // If the extra is missing or has no progress value, the exception is swallowed:
				 // project may stay null and the button keeps its layout visibility.
				 project=(HomePage_Sign_Bean) this.getIntent().getSerializableExtra("biao");
			  // intValue truncates the progress. A value of 1.00 gives 1 and hides the invest
			  // button, while 0.99 gives 0 and keeps the button visible.
			  if (project.getProgressBigDecimal().intValue()==1) {
					investButton.setVisibility(View.GONE);
				} else {
					investButton.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}
		
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_touzhi:
			//判断当前用户是否已经登录账户
			if (FunAplication.loginBean!= null) {
				Intent intent= new Intent();
				intent.putExtra("biao", project);
				intent.setClass(Activity_Pro_Info.this, Activity_TouZhi.class);
				startActivity(intent);
			} else {
				showToast("您还未登录账户");
			}
			break;

		default:
			break;
		}
	}
		public static class MyFragmentPagerAdapter  extends FragmentPagerAdapter {
			List<Fragment>fragmentList ;//fragment的集合 
			public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
				super(fm);
				// Keeps the caller's list reference, so the page count follows that list's size.
				this.fragmentList=fragmentList;
			   }
			@Override
			public Fragment getItem(int arg0) {
				return fragmentList.get(arg0);
			}
			@Override
			public int getCount() {
				
				return fragmentList.size();
			}
		}
     public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
       /** 手指滑动方法参数（当前位置，当前页面偏移的百分比，偏移位置坐标)*/
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		/**当前页面被滑动触发*/
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		/**当页面改变时触发该方法，参数为当前选中的菜单项的位置*/
		@Override
		public void onPageSelected(int arg0) {
			// The indicator moves to the page the user swiped to.
			headView.setPosition(arg0);
			// Checking the tab also fires the group's listener, which sets the pager to this same
			// page again.
			tabButtons.get(arg0).setChecked(true);
		}
	}
}

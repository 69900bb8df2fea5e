/*
 * Hosts the user's message list, placing a new MessageListFragment into the ly_pages container
 * from onCreate. onCreate also creates a MessageDao and stores it in a static field shared by
 * every instance of this activity. MyFragmentPagerAdapter is a static nested adapter that serves
 * fragments from a list the caller supplies, by position. The activity does not create that
 * adapter in its own code.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.fragment.MessageListFragment;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.view.GroupHeadView;

import java.util.List;

public class Activity_Message extends BaseActivity_My {

	/**
	 * Static, so each onCreate replaces the instance seen by every instance of this activity.
	 */
	private static MessageDao messageManager;
	private List<Fragment> fragments;
	private GroupHeadView headView;
	private ViewPager viewPager;
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageManager = new MessageDao(this);
		setContentView(R.layout.activity_message);

		TextView title = (TextView) findViewById(R.id.titlebar_title);
		title.setText("我的消息");
		ImageButton bakButton = (ImageButton) findViewById(R.id.left_button);
		bakButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});

		bakButton.setVisibility(View.VISIBLE);

		initPages();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initPages() {
		AppLog.error("initview", "gotopage");
		// replace removes whatever fragment is in ly_pages and adds a new one, so each call to
		// onCreate installs a fresh list fragment.
		FragmentTransaction x = getSupportFragmentManager().beginTransaction();
		Fragment pg = new MessageListFragment();
		x.replace(R.id.ly_pages, pg);
		x.commit();
	}

	public static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> pageFragments;

		/**
		 * Keeps the caller's list reference, so getItem and getCount reflect later changes to that
		 * list.
		 */
		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.pageFragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions must be within 0 and getCount minus one, or List.get throws.
			return pageFragments.get(position);
		}

		@Override
		public int getCount() {
			return pageFragments.size();
		}
	}
}

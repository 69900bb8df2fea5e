package com.dalneto.zhongkedai.adapter_my;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Holds a fixed fragment list: getCount() returns its size and getItem(position) returns the fragment at that
 * index.
 */
public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {

	List<Fragment> fragments;

	public FragmentListAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}

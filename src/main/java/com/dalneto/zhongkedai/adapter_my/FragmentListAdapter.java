package com.dalneto.zhongkedai.adapter_my;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Holds a fixed fragment list: b() returns its size and a(position) returns the fragment at that
 * index.
 */
public class FragmentListAdapter extends android.support.v4.app.aa {

	List<Fragment> fragments;

	public FragmentListAdapter(android.support.v4.app.r fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int b() {
		return fragments.size();
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

}

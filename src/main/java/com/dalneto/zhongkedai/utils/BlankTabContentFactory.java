/*
 * Supplies TabHost with a fresh, empty View for every tab tag, so the tabs need no content views
 * of their own.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class BlankTabContentFactory implements TabHost.TabContentFactory {
	private Context context;

	public BlankTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}

}

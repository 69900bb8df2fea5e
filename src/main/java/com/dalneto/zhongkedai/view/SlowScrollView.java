/*
 * A ScrollView that calls one registered listener after each change of scroll position. The
 * callback carries no arguments, so the listener must read the offsets itself. With no listener
 * set, scrolling goes on without any notice.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView，滚动时通知监听器
 */
public class SlowScrollView extends ScrollView
{
	private ScrollChangeListener fli;
	public void setFli(ScrollChangeListener listener)
	{
		fli = listener;
	}
	public SlowScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	public SlowScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public SlowScrollView(Context context)
	{
		super(context);
	}
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy)
	{
		// The parent runs first, so getScrollY already returns the new offset when the listener is
		// called.
		super.onScrollChanged(x, y, oldx, oldy);
		if(fli!=null)
		{
			fli.onScrollChanged2();
		}
	}
	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
	}
	public  interface ScrollChangeListener
	{
		 void onScrollChanged2();	
	}
}

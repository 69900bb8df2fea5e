/*
 * A ScrollView that notifies one scroll listener on each change of scroll position and hands each
 * touch event to an optional touch listener. Scrolling by touch still works, because the parent's
 * handler runs first. The touch listener decides only the value that is returned to the framework;
 * with no touch listener, false is returned.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView，滚动和触摸时通知监听器
 */
public class SlowScrollView_New extends ScrollView
{
	private ScrollChangeListener fli;
	public void setFli(ScrollChangeListener listener)
	{
		fli = listener;
	}
	public SlowScrollView_New(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	public SlowScrollView_New(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public SlowScrollView_New(Context context)
	{
		super(context);
	}
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy)
	{
		super.onScrollChanged(x, y, oldx, oldy);
		if(fli!=null)
		{
			fli.onScrollChanged3();
		}
	}
	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
	}
	
	
	  private TouchEventListener touchListener;  
      @Override
      public boolean onTouchEvent(MotionEvent ev) {  
         // The parent's result is discarded. Returning false for ACTION_DOWN means the framework
         // stops delivering the rest of that gesture to this view.
         super.onTouchEvent(ev);  
         if (touchListener != null) {  
             return touchListener.onTouch(ev);  
         }  
         return false;  
     }  
     public void setOnTouchEventListner(TouchEventListener listener) {  
         this.touchListener = listener;  
     }  
       
     public  interface TouchEventListener {  
         boolean onTouch(MotionEvent ev);  
     }  
	
	
	public  interface ScrollChangeListener
	{
		 void onScrollChanged3();	
	}

}

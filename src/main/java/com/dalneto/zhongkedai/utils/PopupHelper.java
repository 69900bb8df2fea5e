/*
 * Shows one PopupWindow at a time at an offset from the top-left of the anchor view's window,
 * dismissing the previous popup first, and keeps a reference to it so dismiss can close it.
 * showPopup makes a focusable popup of the given size that closes on outside touch.
 * showPopupFullWidth fills the width, wraps the height and resizes for the soft keyboard.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public class PopupHelper {

	private PopupWindow popupWindow;

	private View contentView;

	private int width;
	private int height;

	private int offsetX;
	private int offsetY;

	private Context context;

	public PopupHelper(Context context) {
		this.context = context;
	}

	public PopupWindow showPopup(int offsetX, int offsetY, View contentView,
			View belowView, int width, int height, int delay,
			AnimationListener animationListener) {

		// Only one popup is tracked, so a second show closes the first.
		if (null != popupWindow) {
			popupWindow.dismiss();
		}

		this.offsetX = offsetX;
		this.offsetY = offsetY;

		this.width = width;
		this.height = height;

		this.contentView = contentView;


		Animation anim = new ScaleAnimation(1, 1, 0, 1);

		anim.setDuration(200);

		System.out.println("width:" + width);
		System.out.println("height:" + height);
		popupWindow = new PopupWindow(contentView, width, height);

		// A background drawable is set so that touches outside the popup and the back key can
		// close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// Offsets are measured from the top-left corner, e.g. 0,0 places the popup at the window's
		// top-left.
		popupWindow.showAtLocation(belowView, Gravity.TOP | Gravity.LEFT,
				offsetX, offsetY);

		return popupWindow;
	}

	public PopupWindow showPopupFullWidth(int offsetX, int offsetY,
			View contentView, View belowView, int width, int height, int delay,
			AnimationListener animationListener) {

		if (null != popupWindow) {
			popupWindow.dismiss();
		}

		this.offsetX = offsetX;
		this.offsetY = offsetY;

		this.width = width;
		this.height = height;

		this.contentView = contentView;


		Animation anim = new ScaleAnimation(1, 1, 1, 1);

		anim.setDuration(200);

		System.out.println("width:" + width);
		System.out.println("height:" + height);

		popupWindow = new PopupWindow(contentView, width, height);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The width and height given to the constructor are replaced here by full width and
		// content height.
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		// Resize mode lets the popup shrink when the soft keyboard appears.
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow.showAtLocation(belowView, Gravity.TOP | Gravity.LEFT,
				offsetX, offsetY);

		return popupWindow;
	}

	/**
	 * Does nothing before the first show; after dismissal the old popup stays referenced until the
	 * next show.
	 */
	public void dismiss() {

		if (null != popupWindow) {
			popupWindow.dismiss();
		}

	}
}

/*
 * Builds an AlertDialog whose window content is replaced by the dialog_base layout, then lets
 * callers put one view into its root LinearLayout through setContent. Every show overload goes
 * through showWithAnimation with full set to false, and each call creates a new AlertDialog.
 * Outside-tap and back-key dismissal are handled by DialogClickListener and DialogKeyListener,
 * which read the two flags kept here.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dalneto.zhongkedai.R;

public class BaseDialog {

	AlertDialog dialog;

	boolean cancelOnTouchOutside;
	
	boolean cancelOnBack;

	private Context context;

	private LinearLayout contentLayout;

	public BaseDialog(Context context) {
		
		this.context = context;

		// Both flags start false, so the dialog stays up until dismiss is called unless a setter
		// changes them first.
		cancelOnTouchOutside = false;
		
	}
	
	public void setCancelOnBack(boolean cancelOnBack){
		
		this.cancelOnBack = cancelOnBack;
	}

	public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}

	public void show() {
		showWithAnimation(false, null, 0);
	}

	public void show(AnimationListener animationListener) {
		showWithAnimation(false, animationListener, 0);
	}

	public void show(int animationId) {
		showWithAnimation(false, null, animationId);
	}

	public void show(AnimationListener animationListener, int animationId) {

		showWithAnimation(false, animationListener, animationId);
	}
	
	/**
	 * Only valid after a show call; before that the dialog field is null.
	 */
	public void dismiss(){
		dialog.dismiss();
	}

	@SuppressLint("NewApi")
	public void showWithAnimation(boolean full,
			AnimationListener animationListener, int animationId) {

		int style = full ? R.style.fulldialog : R.style.notfull;
		dialog = new AlertDialog.Builder(context, style).create();
		dialog.show();

		Window window = dialog.getWindow();

		// The content is set after show() so that it replaces the layout the AlertDialog installs
		// when it is first shown.
		window.setContentView(R.layout.dialog_base);

		window.setWindowAnimations(R.anim.dialog_share_in);

		contentLayout = (LinearLayout) window.findViewById(R.id.dialogroot);

		// An animationId of 0 means no content animation, and the listener is then ignored.
		if (animationId != 0) {
			Animation anim = AnimationUtils.loadAnimation(context, animationId);
			anim.setAnimationListener(animationListener);

			contentLayout.startAnimation(anim);
		}

		contentLayout.setOnClickListener(new DialogClickListener(this));

		dialog.setOnKeyListener(new DialogKeyListener(this));
	}

	/**
	 * Requires a prior show, since contentLayout is assigned there; earlier content is removed, so
	 * only one view is kept.
	 */
	public void setContent(View content) {
		contentLayout.removeAllViews();
		contentLayout.addView(content);
	}

}

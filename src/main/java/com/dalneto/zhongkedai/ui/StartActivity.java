/*
 * Launch screen that shows three intro images in a ViewFlipper, paged by horizontal flings, with a
 * dot indicator that tracks currentPage. On start it reads "isFirst" from the "SP" preferences; a
 * value above 0 skips the intro, opens either the main tab page or, when a lock password is
 * stored, the lock page, and then finishes. Each fling first stores firstRunFlag and only then
 * sets it to 1, so the first fling writes 0 and a later fling writes 1: the intro is skipped on
 * later launches only after at least two flings.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.view.DotBottonView;

/**
 * 启动页
 * 
 */
public class StartActivity extends BaseActivity_My implements GestureDetector.OnGestureListener {

	private ViewFlipper viewFlipper;                		//图片切换
	private DotBottonView dotView;                  		//底部点
	private ViewGroup viewGroup = null;             		//活动点的 组
	GestureDetector gestureDetector;                		//手势
	int currentPage = 0;                            		//当前页面
	/**
	 * Value written to "isFirst" by the next fling; it is 0 until the first fling has been
	 * handled.
	 */
	int firstRunFlag = 0;                           		//是否 存储 标志
	SharedPreferences prefs;                        		//本地存储
	SharedPreferences.Editor prefsEditor;           		//编辑对象

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_start);
		setupTitleBar();
		viewGroup = (ViewGroup) this.findViewById(R.id.ly_viewGroup);
		// 初始化各种视图的东东
		gestureDetector = new GestureDetector(this);
		initFrames();
		viewFlipper=(ViewFlipper)findViewById(R.id.flipper);
		viewFlipper.addView(createPageImage(R.drawable.a));
		viewFlipper.addView(createPageImage(R.drawable.b));
		viewFlipper.addView(createPageImage(R.drawable.c));
		dotView = (DotBottonView) this.findViewById(R.id.dots);

		Log.i("asd", "first="+firstRunFlag);
		prefs = getSharedPreferences("SP", MODE_PRIVATE);
		// A missing key reads as 0, so a first launch always shows the intro.
		int first = prefs.getInt("isFirst", 0);
		if (first > 0) {
			// With no stored lock password the user goes straight to the main tabs; otherwise the
			// lock status is reset to 0 before the lock page opens.
			if(TextUtils.isEmpty(LockPrefs.getPassword(StartActivity.this))){
				Intent intent = new Intent();
				intent.setClass(context, Activity_MainTab.class);
				startActivity(intent);
			}else {
				Intent intent = new Intent();
				LockPrefs.setStatus(context,0);
				intent.setClass(context,Activity_Lock.class);
				startActivity(intent);
			}
			// finish removes the intro, so Back from the next page does not return here; the intro
			// views built above are discarded.
			this.finish();
		}
	}

	private void initFrames() {
	}

	private void updateDots(int selPosition) {
		dotView.setPosition(selPosition);
	}

	// 制造一个Button的View并添加点击事件
	private View createEnterButton() {
		View layout = LinearLayout.inflate(this,R.layout.bnt_into_mian, null);
		Button btn = (Button) layout.findViewById(R.id.bnt_into_main);
		btn.setOnClickListener(new StartSkipClick(this));
		return layout;
	}

	// 制造一个系统图片添加到页面
	private View createPageImage(int resouceId) {
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setImageResource(resouceId);
		// Only the last image gets a click listener.
		if (resouceId == R.drawable.c) {
			imageView.setOnClickListener(new StartEnterClick(this));
		}
		return imageView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 交给手势监听处理
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = true;
		saveFirstRunFlag();
		firstRunFlag = 1;
		// 向左滑动，显示下一页
		if ((e1.getX() - e2.getX() > 120) && (Math.abs(velocityX) > 200)) {
			// With three pages, currentPage stays between 0 and 2; a fling past either end changes
			// nothing but still returns true.
			if (currentPage < viewFlipper.getChildCount() - 1) {
				currentPage++;
				updateDots(currentPage);
				this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
				this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
				this.viewFlipper.showNext();
			}
			// 向右滑动，显示上一页
		} else if ((e2.getX() - e1.getX() > 120) && (Math.abs(velocityX) > 200)) {
			if (currentPage > 0) {
				currentPage--;
				updateDots(currentPage);
				this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
				this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
				this.viewFlipper.showPrevious();
				if (currentPage < 0) {
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	// 保存首次启动标志
	private void saveFirstRunFlag() {
		// Called on every fling; commit writes synchronously on the UI thread.
		prefsEditor = prefs.edit();
		prefsEditor.putInt("isFirst", firstRunFlag);
		prefsEditor.commit();
	}
}

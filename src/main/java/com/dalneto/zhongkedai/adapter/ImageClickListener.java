/*
 * Click handler for banner images that only prints the tapped view's position tag to standard
 * output.
 */
package com.dalneto.zhongkedai.adapter;

import android.view.View;
import android.view.View.OnClickListener;

//广告图片点击监听事件
class ImageClickListener implements OnClickListener {
	final ImageAdapter adapter;

	ImageClickListener(ImageAdapter imageAdapter) {
		this.adapter = imageAdapter;
	}

	@Override
	public void onClick(View v) {
		System.out.println("v:" + v.getTag().toString());

	}
}

/*
 * Shows one image: it reads the "url" extra and, when that is non-empty, makes the ZImageView
 * visible and loads the image into it through FunAplication.displayImageNoOptions. The title-bar
 * back button calls exitActivity.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.view.ZImageView;

public class Activity_PicView extends BaseActivity_My {

	private ZImageView imageView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picview);
		((TextView) findViewById(R.id.titlebar_title)).setText("图片浏览");
		ImageButton backbButton = (ImageButton) findViewById(R.id.left_button);
		backbButton.setVisibility(View.VISIBLE);
		backbButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		imageView = (ZImageView) findViewById(R.id.img_view);
		url = getIntent().getStringExtra("url");
		// With a missing or empty url, the image view keeps its layout visibility and nothing is
		// loaded.
		if (!TextUtils.isEmpty(url)) {
			imageView.setVisibility(View.VISIBLE);
			FunAplication.displayImageNoOptions(url, imageView);
		}
	}
}

/*
 * Shows the details of one message received as the serializable "msg" extra. The title bar shows
 * the message's type title, and the text views show its title, type, time and HTML body. The body
 * is rendered with an image getter sized from a dimension resource. A non-empty image URL shows
 * the image and makes a tap open it in Activity_PicView. If any exception occurs while filling the
 * views, including a missing extra, the four text views are blanked.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.utils.UrlImageLoader;

public class Activity_MSG_Detail extends BaseActivity_My {

	private TextView titleView;
	private TextView typeView;
	private TextView timeView;
	private TextView contentView;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_info);

		TextView title = (TextView) findViewById(R.id.titlebar_title);
		title.setText("消息详情or公告详情");
		ImageButton bakButton = (ImageButton) findViewById(R.id.left_button);
		bakButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});

		bakButton.setVisibility(View.VISIBLE);
		// Stored in the field declared at the end of the class, so the image click listener can
		// read it later.
		message = (Message_System) getIntent().getSerializableExtra("msg");
		titleView = (TextView) findViewById(R.id.tx_title);
		typeView = (TextView) findViewById(R.id.tx_type);
		timeView = (TextView) findViewById(R.id.tx_time);
		contentView = (TextView) findViewById(R.id.tx_cont);
		imageView = (ImageView) findViewById(R.id.img_msg);
		try {
			title.setText(message.getTypeTitle());
			titleView.setText(message.getTitle());
			typeView.setText(message.getTypeString());
			// The empty-string concatenation turns whatever getTimer returns into text.
			timeView.setText(message.getTimer()+"");
			contentView.setText(Html.fromHtml(message.getCont(),
					new UrlImageLoader().createImageGetter(getResources()
							.getDimensionPixelSize(R.dimen.biao_item_fonts_12)),
					null));

			// When the image URL is empty, the ImageView keeps the visibility the layout gives it.
			if (!TextUtils.isEmpty(message.getImage())) {
				imageView.setVisibility(View.VISIBLE);
				FunAplication.displayImage(message.getImage(), imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_PicView.class);
						intent.putExtra("url", message.getImage());
						startActivity(intent);
					}
				});
			}
		} catch (Exception e) {
			// When message is null, the first call throws, so the title bar keeps the placeholder
			// text set above.
			titleView.setText("");
			typeView.setText("");
			timeView.setText("");
			contentView.setText("");
		}

	}

	
	 /**
	  * Written only in onCreate; the image click handler reads the same instance.
	  */
	 Message_System message;

	 
}

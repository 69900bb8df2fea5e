/*
 * Shows content that another app shares into this screen: an image from the stream extra goes into
 * the picture view and the shared text goes into the text view. onCreate inflates the layout and
 * finds both views, then passes the launching intent to handleIntent. After that, every extra in
 * the intent is dumped to standard output for inspection.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;

public class Activity_Post extends BaseActivity_My {
	private ImageView picView;
	private TextView shareTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post);
		picView= (ImageView) findViewById(R.id.img_pic);
		shareTextView= (TextView) findViewById(R.id.tx_sharcontent);
         // The views must be found before this call, because handleIntent writes straight into
         // them.
         handleIntent(getIntent());
         String sin= dumpBundle(getIntent().getExtras());
		System.out.println("sin:"+sin);
	}

	// 在view中取得分享的资料（文字和图片等）
	private void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		Uri imageUri = null;
		try {
			// Any failure while reading extras or setting views is swallowed by the outer catch,
			// so a bad share leaves the views partly filled instead of crashing.
			imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
			if (imageUri!=null) {
				System.out.println("imageUri:"+imageUri.toString());
				try {
					picView.setImageURI(imageUri);
				} catch (Exception e) {
				}
			}
		  
		String sharedtitle= intent.getStringExtra(Intent.EXTRA_TITLE);
		System.out.println("sharedtitle:"+sharedtitle);
		// If there is no EXTRA_TEXT, the text is read from the "sms_body" extra instead.
		String sharedSubject = intent.getStringExtra(Intent.EXTRA_TEXT);
		if (sharedSubject == null)
			sharedSubject = intent.getStringExtra("sms_body");
		System.out.println("sharedText:"+sharedSubject);
		// The string concatenation turns a missing text into the literal word "null" on screen
		// rather than passing null to setText.
		shareTextView.setText(""+sharedSubject);
		} catch (Exception e) {
		}
		
		

		String type = intent.getType();
		// The MIME type only selects a log message here; the views have already been filled above,
		// whatever the type is.
		if ((Intent.ACTION_SEND.equals(intent.getAction()))&&type!=null) {
			if ("text/plain".equals(type)) {
				// 分享文字的事件操作
				System.out.println("sending text");
			} else if (type.startsWith("image/")) {
				// 分享图片时事件的操作
				System.out.println("sending image/");
			}

		}

	}

	/**
	 * Builds one newline-prefixed "key:..., value:..." line per extra and returns an empty string
	 * when the bundle is null.
	 */
	private static String dumpBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if (bundle == null) return sb.toString();
		for (String key : bundle.keySet()) {
			sb.append('\n').append("key:" + key + ", value:"+bundle.getString(key));
		}
		return sb.toString();
	}}

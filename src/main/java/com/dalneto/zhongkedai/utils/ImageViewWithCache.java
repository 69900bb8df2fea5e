package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;

/** An ImageView that shows the picture at a URL through the app's image loader (memory and disk cache). */
public class ImageViewWithCache extends ImageView {

	public ImageViewWithCache(Context context) {
		super(context);
	}

	public void setImageUrl(URL url) {
		ImageLoader.getInstance().displayImage(url.toString(), this);
	}
}

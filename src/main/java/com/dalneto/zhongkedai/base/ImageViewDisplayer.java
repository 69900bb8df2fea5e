/*
 * BitmapDisplayer that sets the loaded bitmap on the target as it is, with no animation or
 * reshaping whatever its source; FunAplication uses it for the banner and placeholder options.
 */
package com.dalneto.zhongkedai.base;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class ImageViewDisplayer implements BitmapDisplayer{

	@Override
	public void display(Bitmap bitmap, ImageAware imageView,
			LoadedFrom loadedFrom) {
		Bitmap displayBitmap = bitmap;

		imageView.setImageBitmap(displayBitmap);
	}
    

}

package com.dalneto.zhongkedai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a bitmap from the BitmapUtils file cache, or downloads it and saves it there. Download
 * runs on the calling thread, so call it off the main thread for images not yet cached.
 */
public class ImageCacheLoader {

	/**
	 * sampleSize is BitmapFactory's inSampleSize (1 = full size). Returns null when the image
	 * cannot be read or downloaded.
	 */
	public Bitmap loadBitmap(String url, int sampleSize) {
		String key = String.valueOf(url.hashCode());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		File file = new File(Environment.getExternalStorageDirectory(), "zkp2p/cache/" + key + ".jpg");
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getPath(), options);
		}
		Bitmap bitmap = null;
		try {
			InputStream in = new URL(url).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		BitmapUtils.saveBitmap(key, bitmap);
		if (bitmap != null && sampleSize > 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / sampleSize),
					Math.max(1, bitmap.getHeight() / sampleSize), true);
		}
		return bitmap;
	}
}

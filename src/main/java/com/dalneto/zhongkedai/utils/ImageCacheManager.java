/*
 * Lazy singleton wrapping a Volley ImageLoader. init must run first: it creates a BitmapLruCache
 * of cacheSize and an ImageLoader on the VolleyHolder queue. getBitmap and putBitmap then use that
 * cache with a key derived from the URL, and loadImage delegates to the loader.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.dalneto.zhongkedai.network.VolleyHolder;

public class ImageCacheManager {

	public enum CacheType {
		DISK, MEMORY
	}

	private static ImageCacheManager instance;

	public static ImageCacheManager getInstance() {
		// Creates the instance on first call, with no locking around the check.
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	private ImageLoader imageLoader;

	private ImageCache imageCache;

	public void init(Context context, String uniqueName, int cacheSize,
			Bitmap.CompressFormat compressFormat, int quality,
			CacheType cacheType) {
		// Every cache type ends with the same BitmapLruCache of cacheSize. MEMORY falls through
		// into default.
		switch (cacheType) {
		case DISK:
			imageCache = new BitmapLruCache(cacheSize);
			break;
		case MEMORY:
			imageCache = new BitmapLruCache(cacheSize);
		default:
			imageCache = new BitmapLruCache(cacheSize);
			break;
		}
		imageLoader = new ImageLoader(VolleyHolder.getQueue(), imageCache);
	}

	public Bitmap getBitmap(String url) {
		Bitmap result = null;
		try {
			// Before init, imageCache is null, and the resulting NullPointerException is reported
			// as IllegalStateException.
			result = imageCache.getBitmap(keyFor(url));
		} catch (NullPointerException e) {
			throw new IllegalStateException("Disk Cache Not initialized");
		}
		return result;
	}

	public void putBitmap(String url, Bitmap bitmap) {
		try {
			imageCache.putBitmap(keyFor(url), bitmap);
		} catch (NullPointerException e) {
			throw new IllegalStateException("Disk Cache Not initialized");
		}
	}

	public void loadImage(String url, ImageListener listener) {
		// Before init, imageLoader is null and this throws NullPointerException.
		imageLoader.get(url, listener);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	private String keyFor(String url) {
		// The key is the decimal string of url.hashCode(), so equal URLs share an entry. A null
		// url throws NullPointerException, which getBitmap and putBitmap turn into
		// IllegalStateException.
		return String.valueOf(url.hashCode());
	}

}

/*
 * Volley image cache backed by an LRU map keyed by image URL. Each entry's weight is the bitmap
 * size computed by byteCount.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.qualerix.filter.MapHost;

public class BitmapLruCache extends LruCache<String,Bitmap> implements ImageLoader.ImageCache
{
	private final String tag = getClass().getSimpleName();
	public BitmapLruCache(int maxSize)
	{
		super(maxSize);

	}
	
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return this.entrySize(key, bitmap);
	}

	
    protected int entrySize(String key, Bitmap bitmap) {
    	return byteCount(bitmap);
    }


	@Override
	public Bitmap getBitmap(String url)
	{
		return this.get(url);
		
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) 
	{
		this.put(url, bitmap);
	}
	
	@SuppressLint("NewApi")  public int byteCount(Bitmap bitmap) 
	{

		if(MapHost.isNewApiLevel()){
			return  bitmap.getRowBytes() * bitmap.getHeight();
		}else{
			// On older API levels the weight is divided by 1024 using integer division. For
			// example, a 100×100 bitmap with 400 row bytes weighs 40000 on newer levels but only
			// 39 here. So maxSize counts bytes on new levels and whole kilobytes here.
			return  (bitmap.getRowBytes() * bitmap.getHeight()/1024);
		}

	}

}

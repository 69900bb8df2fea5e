/*
 * Adapter for a Gallery that shows one remote image per URL string, each stretched to the full
 * screen width. The URL list is held as given, with null replaced by an empty list, and positions
 * index straight into it.
 */
package com.dalneto.zhongkedai.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalneto.zhongkedai.ResourceIds;
import com.dalneto.zhongkedai.utils.ImageViewWithCache;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter{
	
	private Context context;
	private List<String> urls;
	private int screenWidth;
	private int galleryItemBackground;

	public ImageGalleryAdapter(Context c,List<String> _urls) {
		this.context = c;
		if(_urls == null){
			this.urls = new ArrayList<String>();
		}else{
			this.urls = _urls;
		}
		this.screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		// The styled array is pooled, so it is recycled right after reading the attribute at index
		// 0, with 0 as the fallback resource.
		TypedArray typedArray = context.obtainStyledAttributes(ResourceIds.StyleableRes.Gallery);
		this.galleryItemBackground = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}
	
	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewWithCache view = new ImageViewWithCache(context);
		try {
			view.setImageUrl(new URL(urls.get(position)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// Width is the screen width in pixels, height a fixed 506 pixels; FIT_XY stretches the
		// image to fill that box.
		Gallery.LayoutParams params = new Gallery.LayoutParams(screenWidth, 506);
		view.setLayoutParams(params);
		return view;
	}

}

/*
 * Supplies image views for a scrolling banner of exactly three slots. Each getView call builds a
 * new ImageViewWithCache instead of reusing the recycled view. It loads the URL at position modulo
 * the array length, or shows R.drawable.ss when no URLs are set or loading throws. Every image is
 * tagged with its position and gets an ImageClickListener.
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.utils.ImageViewWithCache;

import java.net.URL;

//图片URL用数组来传递，数组的项保存在urls里面，通过getter和setter传递进来

public class ImageAdapter extends BaseAdapter {

	/**
	 * Holds only the view created by the most recent getView call.
	 */
	private ImageViewWithCache imageView;
	private String[] urls;
	private Context context;
	private LayoutInflater inflater;

	public String[] getUrls() {
		return urls;
	}

	public void setUrls(String[] urls) {
		// A null argument becomes an array of eight null slots; each slot then falls back to the
		// default image through the catch.
		this.urls = urls == null ? new String[8] : urls;
	}

	// 构造函数
	public ImageAdapter(Context context) {

		this.context = context;
		// 构造布局加载器，该加载器可以将xml布局定义文件实例化为view对象
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		//滚动图片的总数为3 ,有三张图片
		return 3;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		imageView = new ImageViewWithCache(context);
		if (urls != null) {
			try {
				// With two URLs, position 2 maps to index 0. An empty array makes the modulo throw
				// ArithmeticException, which the catch below turns into the default image.
				String url = urls[position % urls.length];
				Log.i("asd", "urls====="+url);
				imageView.setImageUrl(new URL(
						url
						));
			} catch (Exception e) {
				e.printStackTrace();
				imageView.setBackgroundResource(R.drawable.ss);
			}
		} else {
			imageView.setBackgroundResource(R.drawable.ss);
		}
		imageView.setTag(position);
		imageView.setOnClickListener(new ImageClickListener(this));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置显示图片的宽度高度为 强制填充
		return imageView;
	}
}

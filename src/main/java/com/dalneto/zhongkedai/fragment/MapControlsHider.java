/*
 * Posted by LoanDetailFragment after it places markers. It hides the map's scale bar and zoom
 * controls, and makes the map view's second child invisible if that child is an ImageView or
 * ZoomControls.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

class MapControlsHider implements Runnable {

	final LoanDetailFragment fragment;
	
	MapControlsHider(LoanDetailFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		View zoom = fragment.mapView.getChildAt(1);  
		if (zoom != null &&  
		        (zoom instanceof ImageView || zoom instanceof ZoomControls) ) {  
		           zoom.setVisibility(View.INVISIBLE);
		}
		fragment.mapView.showScaleControl(false);// 隐藏比例尺
		fragment.mapView.showZoomControls(false);// 隐藏缩放控件
	}
	
}

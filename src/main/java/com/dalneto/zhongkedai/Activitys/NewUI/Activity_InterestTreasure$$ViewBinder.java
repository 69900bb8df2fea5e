/*
 * Binds three views of Activity_InterestTreasure: bind looks up each one by id as a required view,
 * and unbind nulls the same three fields. Only tx_lilv_jiaxi is cast to its declared TextView
 * type; the other two are stored as plain View objects.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_InterestTreasure$$ViewBinder<T extends Activity_InterestTreasure> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_lilv_jiaxi, "field 'tx_lilv_jiaxi'");
    target.tx_lilv_jiaxi = finder.castView(view, R.id.tx_lilv_jiaxi, "field 'tx_lilv_jiaxi'");
    view = finder.findRequiredView(source, R.id.img_left_tianchong, "field 'img_left_tianchong'");
    target.img_left_tianchong = view;
    view = finder.findRequiredView(source, R.id.ly_right_jiaxi, "field 'ly_right_jiaxi'");
    target.ly_right_jiaxi = view;
  }

  @Override public void unbind(T target) {
    target.tx_lilv_jiaxi = null;
    target.img_left_tianchong = null;
    target.ly_right_jiaxi = null;
  }
}

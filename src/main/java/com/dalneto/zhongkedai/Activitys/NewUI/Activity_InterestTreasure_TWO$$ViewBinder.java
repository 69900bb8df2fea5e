/*
 * Links the activity's three @Bind fields to their views: bind looks each id up in the source as a
 * required view and casts the rate label to TextView, and unbind nulls all three so the activity
 * stops holding those views.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_InterestTreasure_TWO$$ViewBinder<T extends Activity_InterestTreasure_TWO> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_jiaruzonge, "field 'ly_jiaruzonge'");
    target.ly_jiaruzonge = view;
    view = finder.findRequiredView(source, R.id.ly_right_jiaxi, "field 'ly_right_jiaxi'");
    target.ly_right_jiaxi = view;
    view = finder.findRequiredView(source, R.id.tx_lilv_jiaxi, "field 'tx_lilv_jiaxi'");
    target.tx_lilv_jiaxi = (TextView) finder.castView(view, R.id.tx_lilv_jiaxi, "field 'tx_lilv_jiaxi'");
  }

  @Override public void unbind(T target) {
    target.ly_jiaruzonge = null;
    target.ly_right_jiaxi = null;
    target.tx_lilv_jiaxi = null;
  }
}

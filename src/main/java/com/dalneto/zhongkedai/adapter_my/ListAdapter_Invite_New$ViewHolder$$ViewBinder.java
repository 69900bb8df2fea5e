/*
 * Fills the four TextView fields of the invite list row holder from a row view, and clears them
 * again. bind looks up each id as a required view and casts it to the field's type. unbind nulls
 * the same four fields so the holder stops referencing the row's views.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

// Generated code from Butter Knife. Do not modify!
public class ListAdapter_Invite_New$ViewHolder$$ViewBinder<T extends ListAdapter_Invite_New.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * with the quoted field name in the message rather than leaving a null field; source is the
   * inflated row passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_time, "field 'tx_time'");
    target.tx_time = finder.castView(view, R.id.tx_time, "field 'tx_time'");
    view = finder.findRequiredView(source, R.id.tx_money, "field 'tx_money'");
    target.tx_money = finder.castView(view, R.id.tx_money, "field 'tx_money'");
    view = finder.findRequiredView(source, R.id.tx_type, "field 'tx_type'");
    target.tx_type = finder.castView(view, R.id.tx_type, "field 'tx_type'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'tx_name'");
    target.tx_name = finder.castView(view, R.id.tx_name, "field 'tx_name'");
  }

  @Override public void unbind(T target) {
    target.tx_time = null;
    target.tx_money = null;
    target.tx_type = null;
    target.tx_name = null;
  }
}

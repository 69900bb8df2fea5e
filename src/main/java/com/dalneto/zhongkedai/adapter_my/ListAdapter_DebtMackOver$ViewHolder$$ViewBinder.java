/*
 * Binds the six TextViews of the debt-transfer row holder from an inflated view and later releases
 * them. bind finds each required view by its resource id and casts it into the matching holder
 * field. If the layout lacks a view, the bind fails with the quoted field name. unbind sets the
 * same six fields back to null.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class ListAdapter_DebtMackOver$ViewHolder$$ViewBinder<T extends ListAdapter_DebtMackOver.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_yue, "field 'tx_yue'");
    target.tx_yue = finder.castView(view, R.id.tx_yue, "field 'tx_yue'");
    view = finder.findRequiredView(source, R.id.tx_status, "field 'tx_status'");
    target.tx_status = finder.castView(view, R.id.tx_status, "field 'tx_status'");
    view = finder.findRequiredView(source, R.id.tx_zhouqi, "field 'tx_zhouqi'");
    target.tx_zhouqi = finder.castView(view, R.id.tx_zhouqi, "field 'tx_zhouqi'");
    view = finder.findRequiredView(source, R.id.tx_title, "field 'tx_title'");
    target.tx_title = finder.castView(view, R.id.tx_title, "field 'tx_title'");
    view = finder.findRequiredView(source, R.id.tx_zhouqi_unit, "field 'tx_zhouqi_unit'");
    target.tx_zhouqi_unit = finder.castView(view, R.id.tx_zhouqi_unit, "field 'tx_zhouqi_unit'");
    view = finder.findRequiredView(source, R.id.tx_lilv, "field 'tx_lilv'");
    target.tx_lilv = finder.castView(view, R.id.tx_lilv, "field 'tx_lilv'");
  }

  /**
   * Clears every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tx_yue = null;
    target.tx_status = null;
    target.tx_zhouqi = null;
    target.tx_title = null;
    target.tx_zhouqi_unit = null;
    target.tx_lilv = null;
  }
}

/*
 * Binds the asset-name, index and amount TextViews of the private-order property row holder by
 * resource id and nulls all three on unbind; the bind fails with the quoted field name if the
 * layout lacks a view.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class ListAdapter_PrivateOrder_Property$ViewHolder$$ViewBinder<T extends ListAdapter_PrivateOrder_Property.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_zican, "field 'tx_zican'");
    target.tx_zican = finder.castView(view, R.id.tx_zican, "field 'tx_zican'");
    view = finder.findRequiredView(source, R.id.tx_no, "field 'tx_no'");
    target.tx_no = finder.castView(view, R.id.tx_no, "field 'tx_no'");
    view = finder.findRequiredView(source, R.id.tx_money, "field 'tx_money'");
    target.tx_money = finder.castView(view, R.id.tx_money, "field 'tx_money'");
  }

  @Override public void unbind(T target) {
    target.tx_zican = null;
    target.tx_no = null;
    target.tx_money = null;
  }
}

/*
 * Binds the seven views of the private-order entry row holder by resource id and nulls them all on
 * unbind. Six are cast to TextView. A view missing from the layout makes the bind fail with the
 * quoted field name.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class ListAdapter_PrivateOrder_Enter$ViewHolder$$ViewBinder<T extends ListAdapter_PrivateOrder_Enter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_timespace, "field 'tx_timespace'");
    target.tx_timespace = finder.castView(view, R.id.tx_timespace, "field 'tx_timespace'");
    view = finder.findRequiredView(source, R.id.tx_exit, "field 'tx_exit'");
    target.tx_exit = finder.castView(view, R.id.tx_exit, "field 'tx_exit'");
    view = finder.findRequiredView(source, R.id.tx_money, "field 'tx_money'");
    target.tx_money = finder.castView(view, R.id.tx_money, "field 'tx_money'");
    view = finder.findRequiredView(source, R.id.tx_time, "field 'tx_time'");
    target.tx_time = finder.castView(view, R.id.tx_time, "field 'tx_time'");
    view = finder.findRequiredView(source, R.id.tx_lilv, "field 'tx_lilv'");
    target.tx_lilv = finder.castView(view, R.id.tx_lilv, "field 'tx_lilv'");
    view = finder.findRequiredView(source, R.id.ly_shouyi, "field 'ly_shouyi'");
    // ly_shouyi is declared as a plain View in the holder, so it is assigned without castView.
    target.ly_shouyi = view;
    view = finder.findRequiredView(source, R.id.tx_shouyi, "field 'tx_shouyi'");
    target.tx_shouyi = finder.castView(view, R.id.tx_shouyi, "field 'tx_shouyi'");
  }

  @Override public void unbind(T target) {
    target.tx_timespace = null;
    target.tx_exit = null;
    target.tx_money = null;
    target.tx_time = null;
    target.tx_lilv = null;
    target.ly_shouyi = null;
    target.tx_shouyi = null;
  }
}

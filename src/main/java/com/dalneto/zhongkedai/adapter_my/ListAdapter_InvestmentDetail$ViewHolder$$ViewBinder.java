/*
 * Binds the title and amount TextViews of the investment-detail row holder by resource id and
 * nulls both on unbind; the bind fails with the quoted field name if the layout lacks either view.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class ListAdapter_InvestmentDetail$ViewHolder$$ViewBinder<T extends ListAdapter_InvestmentDetail.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_amount, "field 'tx_amount'");
    target.tx_amount = finder.castView(view, R.id.tx_amount, "field 'tx_amount'");
    view = finder.findRequiredView(source, R.id.tx_title, "field 'tx_title'");
    target.tx_title = finder.castView(view, R.id.tx_title, "field 'tx_title'");
  }

  @Override public void unbind(T target) {
    target.tx_amount = null;
    target.tx_title = null;
  }
}

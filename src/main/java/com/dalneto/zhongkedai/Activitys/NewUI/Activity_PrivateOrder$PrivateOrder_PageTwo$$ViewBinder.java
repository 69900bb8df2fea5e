/*
 * Binds the second page's three tab radio buttons, their RadioGroup and the text view that later
 * shows the formatted specAmount to a PrivateOrder_PageTwo instance, and nulls them again in
 * unbind.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_PrivateOrder$PrivateOrder_PageTwo$$ViewBinder<T extends Activity_PrivateOrder.PrivateOrder_PageTwo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the page-two layout, and findRequiredView fails on the first one that is
   * missing. The tab group is looked up first, which differs from the field order, but each lookup
   * is independent, so the order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabgroup, "field 'tabgroup'");
    target.tabgroup = finder.castView(view, R.id.tabgroup, "field 'tabgroup'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    view = finder.findRequiredView(source, R.id.tx_enterRemainBanacle, "field 'tx_enterRemainBanacle'");
    target.tx_enterRemainBanacle = finder.castView(view, R.id.tx_enterRemainBanacle, "field 'tx_enterRemainBanacle'");
    view = finder.findRequiredView(source, R.id.radio0, "field 'radio0'");
    target.radio0 = finder.castView(view, R.id.radio0, "field 'radio0'");
  }

  @Override public void unbind(T target) {
    target.tabgroup = null;
    target.radio2 = null;
    target.radio1 = null;
    target.tx_enterRemainBanacle = null;
    target.radio0 = null;
  }
}

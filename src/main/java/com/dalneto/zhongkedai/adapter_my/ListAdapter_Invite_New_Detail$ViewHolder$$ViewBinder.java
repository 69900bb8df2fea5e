/*
 * Fills the eight fields of the commission detail row holder from a row view, and clears them
 * again. view_yongjin and view_zhezao are stored as plain View, with no cast, because the holder
 * declares them as View. The other six are cast to TextView. unbind nulls all eight fields so the
 * holder no longer points at the row.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

// Generated code from Butter Knife. Do not modify!
public class ListAdapter_Invite_New_Detail$ViewHolder$$ViewBinder<T extends ListAdapter_Invite_New_Detail.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so a layout lacking any of them fails here with that
   * field's name in the message instead of leaving a null field for getView to trip on.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_yongjin, "field 'view_yongjin'");
    target.view_yongjin = view;
    view = finder.findRequiredView(source, R.id.tx_yongjin, "field 'tx_yongjin'");
    target.tx_yongjin = finder.castView(view, R.id.tx_yongjin, "field 'tx_yongjin'");
    view = finder.findRequiredView(source, R.id.tx_heji, "field 'tx_heji'");
    target.tx_heji = finder.castView(view, R.id.tx_heji, "field 'tx_heji'");
    view = finder.findRequiredView(source, R.id.tx_month, "field 'tx_month'");
    target.tx_month = finder.castView(view, R.id.tx_month, "field 'tx_month'");
    view = finder.findRequiredView(source, R.id.tx_daijie, "field 'tx_daijie'");
    target.tx_daijie = finder.castView(view, R.id.tx_daijie, "field 'tx_daijie'");
    view = finder.findRequiredView(source, R.id.view_zhezao, "field 'view_zhezao'");
    target.view_zhezao = view;
    view = finder.findRequiredView(source, R.id.tx_shoutou, "field 'tx_shoutou'");
    target.tx_shoutou = finder.castView(view, R.id.tx_shoutou, "field 'tx_shoutou'");
    view = finder.findRequiredView(source, R.id.tx_shouyi, "field 'tx_shouyi'");
    target.tx_shouyi = finder.castView(view, R.id.tx_shouyi, "field 'tx_shouyi'");
  }

  @Override public void unbind(T target) {
    target.view_yongjin = null;
    target.tx_yongjin = null;
    target.tx_heji = null;
    target.tx_month = null;
    target.tx_daijie = null;
    target.view_zhezao = null;
    target.tx_shoutou = null;
    target.tx_shouyi = null;
  }
}

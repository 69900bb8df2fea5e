/*
 * Looks up each view that the first page's layout must contain and stores it in the matching field
 * of a PrivateOrder_PageOne instance, then nulls all of them again in unbind. The source passed to
 * bind is the root of the inflated page, so the lookups search that page and not the whole
 * activity. Each lookup goes through findRequiredView, which fails with the quoted field
 * description when the id is absent, so a layout missing any of these ids stops binding at that
 * point. The activity calls this through ButterKnife.bind(pageOne, view) before it touches any
 * page-one field.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_PrivateOrder$PrivateOrder_PageOne$$ViewBinder<T extends Activity_PrivateOrder.PrivateOrder_PageOne> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order listed, so a failure part way leaves the earlier fields set and the
   * later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_rote, "field 'tx_rote'");
    target.tx_rote = finder.castView(view, R.id.tx_rote, "field 'tx_rote'");
    view = finder.findRequiredView(source, R.id.img_acc_remainBanacle, "field 'img_acc_remainBanacle'");
    target.img_acc_remainBanacle = finder.castView(view, R.id.img_acc_remainBanacle, "field 'img_acc_remainBanacle'");
    view = finder.findRequiredView(source, R.id.ly_login, "field 'ly_login'");
    // ly_login, like ly_time_1 to ly_time_4, is declared as a plain View, so the found view is
    // stored directly with no castView step.
    target.ly_login = view;
    view = finder.findRequiredView(source, R.id.tx_acc_remainBanacle, "field 'tx_acc_remainBanacle'");
    target.tx_acc_remainBanacle = finder.castView(view, R.id.tx_acc_remainBanacle, "field 'tx_acc_remainBanacle'");
    view = finder.findRequiredView(source, R.id.tx_acc_remainBanacle_title, "field 'tx_acc_remainBanacle_title'");
    target.tx_acc_remainBanacle_title = finder.castView(view, R.id.tx_acc_remainBanacle_title, "field 'tx_acc_remainBanacle_title'");
    view = finder.findRequiredView(source, R.id.tx_txb_remainBanacle_title, "field 'tx_txb_remainBanacle_title'");
    target.tx_txb_remainBanacle_title = finder.castView(view, R.id.tx_txb_remainBanacle_title, "field 'tx_txb_remainBanacle_title'");
    view = finder.findRequiredView(source, R.id.tx_txb_remainBanacle, "field 'tx_txb_remainBanacle'");
    target.tx_txb_remainBanacle = finder.castView(view, R.id.tx_txb_remainBanacle, "field 'tx_txb_remainBanacle'");
    view = finder.findRequiredView(source, R.id.tx_public_limit, "field 'tx_public_limit'");
    target.tx_public_limit = finder.castView(view, R.id.tx_public_limit, "field 'tx_public_limit'");
    view = finder.findRequiredView(source, R.id.img_txb_remainBanacle, "field 'img_txb_remainBanacle'");
    target.img_txb_remainBanacle = finder.castView(view, R.id.img_txb_remainBanacle, "field 'img_txb_remainBanacle'");
    view = finder.findRequiredView(source, R.id.ly_acc_remainBanacle, "field 'ly_acc_remainBanacle'");
    target.ly_acc_remainBanacle = finder.castView(view, R.id.ly_acc_remainBanacle, "field 'ly_acc_remainBanacle'");
    view = finder.findRequiredView(source, R.id.ly_txb, "field 'ly_txb'");
    target.ly_txb = finder.castView(view, R.id.ly_txb, "field 'ly_txb'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    // castView casts to the declared field type, here EditText; if the layout holds another widget
    // class under this id, the cast fails and the error names this field.
    target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.btn_time_1, "field 'btn_time_1'");
    target.btn_time_1 = finder.castView(view, R.id.btn_time_1, "field 'btn_time_1'");
    view = finder.findRequiredView(source, R.id.ly_time_1, "field 'ly_time_1'");
    target.ly_time_1 = view;
    view = finder.findRequiredView(source, R.id.tx_time_1, "field 'tx_time_1'");
    target.tx_time_1 = finder.castView(view, R.id.tx_time_1, "field 'tx_time_1'");
    view = finder.findRequiredView(source, R.id.btn_time_2, "field 'btn_time_2'");
    target.btn_time_2 = finder.castView(view, R.id.btn_time_2, "field 'btn_time_2'");
    view = finder.findRequiredView(source, R.id.ly_time_2, "field 'ly_time_2'");
    target.ly_time_2 = view;
    view = finder.findRequiredView(source, R.id.tx_time_2, "field 'tx_time_2'");
    target.tx_time_2 = finder.castView(view, R.id.tx_time_2, "field 'tx_time_2'");
    view = finder.findRequiredView(source, R.id.btn_time_3, "field 'btn_time_3'");
    target.btn_time_3 = finder.castView(view, R.id.btn_time_3, "field 'btn_time_3'");
    view = finder.findRequiredView(source, R.id.ly_time_3, "field 'ly_time_3'");
    target.ly_time_3 = view;
    view = finder.findRequiredView(source, R.id.tx_time_3, "field 'tx_time_3'");
    target.tx_time_3 = finder.castView(view, R.id.tx_time_3, "field 'tx_time_3'");
    view = finder.findRequiredView(source, R.id.btn_time_4, "field 'btn_time_4'");
    target.btn_time_4 = finder.castView(view, R.id.btn_time_4, "field 'btn_time_4'");
    view = finder.findRequiredView(source, R.id.ly_time_4, "field 'ly_time_4'");
    target.ly_time_4 = view;
    view = finder.findRequiredView(source, R.id.tx_time_4, "field 'tx_time_4'");
    target.tx_time_4 = finder.castView(view, R.id.tx_time_4, "field 'tx_time_4'");
    view = finder.findRequiredView(source, R.id.ly_ch, "field 'ly_ch'");
    target.ly_ch = finder.castView(view, R.id.ly_ch, "field 'ly_ch'");
    view = finder.findRequiredView(source, R.id.ScrollView_content, "field 'ScrollView_content'");
    // ScrollView_content must be bound before onCreate installs its touch listener, which reads
    // its height and scrollY to pass overscrolling drags to the page view.
    target.ScrollView_content = finder.castView(view, R.id.ScrollView_content, "field 'ScrollView_content'");
  }

  /**
   * Releases all twenty-six view references in the order they were bound; any later call through
   * one of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tx_rote = null;
    target.img_acc_remainBanacle = null;
    target.ly_login = null;
    target.tx_acc_remainBanacle = null;
    target.tx_acc_remainBanacle_title = null;
    target.tx_txb_remainBanacle_title = null;
    target.tx_txb_remainBanacle = null;
    target.tx_public_limit = null;
    target.img_txb_remainBanacle = null;
    target.ly_acc_remainBanacle = null;
    target.ly_txb = null;
    target.et_amount = null;
    target.btn_time_1 = null;
    target.ly_time_1 = null;
    target.tx_time_1 = null;
    target.btn_time_2 = null;
    target.ly_time_2 = null;
    target.tx_time_2 = null;
    target.btn_time_3 = null;
    target.ly_time_3 = null;
    target.tx_time_3 = null;
    target.btn_time_4 = null;
    target.ly_time_4 = null;
    target.tx_time_4 = null;
    target.ly_ch = null;
    target.ScrollView_content = null;
  }
}

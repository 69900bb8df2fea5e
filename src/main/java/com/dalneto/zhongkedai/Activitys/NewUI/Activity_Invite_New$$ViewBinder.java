/*
 * Copies the views of an Activity_Invite_New into its eight fields and clears them again. bind
 * looks up each id in source with findRequiredView, which fails at bind time if the view is
 * missing and uses the "field '…'" text to name it in the error. castView then casts the view to
 * the field's declared type. unbind nulls the same fields, so a field added to bind also needs
 * clearing here.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_Invite_New$$ViewBinder<T extends com.dalneto.zhongkedai.Activitys.NewUI.Activity_Invite_New> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched and then assigned in turn, reusing the single view variable.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tx_Commission, "field 'tx_Commission'");
      target.tx_Commission = finder.castView(view, R.id.tx_Commission, "field 'tx_Commission'");
      view = finder.findRequiredView(source, R.id.tx_yuan, "field 'tx_yuan'");
      target.tx_yuan = finder.castView(view, R.id.tx_yuan, "field 'tx_yuan'");
      view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
      // ly_head is declared as a plain View, so the found view is assigned without castView.
      target.ly_head = view;
      view = finder.findRequiredView(source, R.id.tx_first_tou, "field 'tx_first_tou'");
      target.tx_first_tou = finder.castView(view, R.id.tx_first_tou, "field 'tx_first_tou'");
      view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
      target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
      view = finder.findRequiredView(source, R.id.tx_all_income, "field 'tx_all_income'");
      target.tx_all_income = finder.castView(view, R.id.tx_all_income, "field 'tx_all_income'");
      view = finder.findRequiredView(source, R.id.tx_friends_num, "field 'tx_friends_num'");
      target.tx_friends_num = finder.castView(view, R.id.tx_friends_num, "field 'tx_friends_num'");
      view = finder.findRequiredView(source, R.id.tx_dot, "field 'tx_dot'");
      target.tx_dot = finder.castView(view, R.id.tx_dot, "field 'tx_dot'");
    }

    /**
     * Drops the target's references to its views, so the fields read null after unbinding.
     */
    @Override public void unbind(T target) {
      target.tx_Commission = null;
      target.tx_yuan = null;
      target.ly_head = null;
      target.tx_first_tou = null;
      target.scrollView = null;
      target.tx_all_income = null;
      target.tx_friends_num = null;
      target.tx_dot = null;
    }
  }

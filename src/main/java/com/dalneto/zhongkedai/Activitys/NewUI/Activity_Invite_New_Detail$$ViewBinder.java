/*
 * Binds Activity_Invite_New_Detail's listview and tx_commission to their required views, cast to
 * each field's declared type, and nulls both in unbind; a missing view makes findRequiredView fail
 * at bind time.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_Invite_New_Detail$$ViewBinder<T extends com.dalneto.zhongkedai.Activitys.NewUI.Activity_Invite_New_Detail> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
      target.listview = finder.castView(view, R.id.listview, "field 'listview'");
      view = finder.findRequiredView(source, R.id.tx_commission, "field 'tx_commission'");
      target.tx_commission = finder.castView(view, R.id.tx_commission, "field 'tx_commission'");
    }

    @Override public void unbind(T target) {
      target.listview = null;
      target.tx_commission = null;
    }
  }

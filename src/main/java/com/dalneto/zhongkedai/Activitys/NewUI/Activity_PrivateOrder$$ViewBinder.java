/*
 * Connects the page-switching scroll view with id definedview to the activity's scrollView field
 * when bind runs, and sets that field back to null in unbind.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_PrivateOrder$$ViewBinder<T extends Activity_PrivateOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.definedview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.definedview, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
  }
}

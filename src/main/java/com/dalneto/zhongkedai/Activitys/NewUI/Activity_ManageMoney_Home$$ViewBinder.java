/*
 * Copies six TextView references from the inflated layout into the activity's fields and clears
 * them again. bind looks up each id in source through the finder, which fails when a required view
 * is missing, and then casts it to the field's type. unbind sets every one of those fields back to
 * null, so the activity stops holding its views.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Activity_ManageMoney_Home$$ViewBinder<T extends Activity_ManageMoney_Home>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each lookup. The quoted field name passed with each id only
		// labels the error the finder raises.
		View view;
		view = finder.findRequiredView(source, R.id.tx_amont1_unit, "field 'tx_amont1_unit'");
		target.tx_amont1_unit = finder.castView(view, R.id.tx_amont1_unit, "field 'tx_amont1_unit'");
		view = finder.findRequiredView(source, R.id.tx_amont2, "field 'tx_amont2'");
		target.tx_amont2 = finder.castView(view, R.id.tx_amont2, "field 'tx_amont2'");
		view = finder.findRequiredView(source, R.id.tx_member1, "field 'tx_member1'");
		target.tx_member1 = finder.castView(view, R.id.tx_member1, "field 'tx_member1'");
		view = finder.findRequiredView(source, R.id.tx_amont1, "field 'tx_amont1'");
		target.tx_amont1 = finder.castView(view, R.id.tx_amont1, "field 'tx_amont1'");
		view = finder.findRequiredView(source, R.id.tx_amont2_unit, "field 'tx_amont2_unit'");
		target.tx_amont2_unit = finder.castView(view, R.id.tx_amont2_unit, "field 'tx_amont2_unit'");
		view = finder.findRequiredView(source, R.id.tx_member2, "field 'tx_member2'");
		target.tx_member2 = finder.castView(view, R.id.tx_member2, "field 'tx_member2'");
	}

	@Override
	public void unbind(T target) {
		target.tx_amont1_unit = null;
		target.tx_amont2 = null;
		target.tx_member1 = null;
		target.tx_amont1 = null;
		target.tx_amont2_unit = null;
		target.tx_member2 = null;
	}
}

/*
 * Connects the dialog's ViewHolder fields to the views of an inflated layout for ButterKnife. bind
 * looks up each of the 24 ids in source through the Finder and stores the result in the matching
 * holder field. unbind sets those same fields back to null so the holder stops referencing the
 * views. Dialog_XuTou reaches this binder when it calls ButterKnife.bind with its holder and the
 * inflated container, because ButterKnife finds a binder by class name.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Dialog_XuTou$ViewHolder$$ViewBinder<T extends Dialog_XuTou.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws when an id is absent from source, and the quoted
     * description names the field in that error. castView converts the found View to the field's
     * declared type, so a layout element of the wrong type fails here instead of later. The
     * lookups are independent of each other, so their order has no effect.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tx_proid2_unit, "field 'tx_proid2_unit'");
        target.tx_proid2_unit = finder.castView(view, R.id.tx_proid2_unit, "field 'tx_proid2_unit'");
        view = finder.findRequiredView(source, R.id.tx_shouyi3, "field 'tx_shouyi3'");
        target.tx_shouyi3 = finder.castView(view, R.id.tx_shouyi3, "field 'tx_shouyi3'");
        view = finder.findRequiredView(source, R.id.img_sel3, "field 'img_sel3'");
        target.img_sel3 = finder.castView(view, R.id.img_sel3, "field 'img_sel3'");
        view = finder.findRequiredView(source, R.id.tx_proid2_lilv, "field 'tx_proid2_lilv'");
        target.tx_proid2_lilv = finder.castView(view, R.id.tx_proid2_lilv, "field 'tx_proid2_lilv'");
        view = finder.findRequiredView(source, R.id.tx_exit, "field 'tx_exit'");
        target.tx_exit = finder.castView(view, R.id.tx_exit, "field 'tx_exit'");
        view = finder.findRequiredView(source, R.id.tx_proid3_unit, "field 'tx_proid3_unit'");
        target.tx_proid3_unit = finder.castView(view, R.id.tx_proid3_unit, "field 'tx_proid3_unit'");
        view = finder.findRequiredView(source, R.id.tx_proid1_unit, "field 'tx_proid1_unit'");
        target.tx_proid1_unit = finder.castView(view, R.id.tx_proid1_unit, "field 'tx_proid1_unit'");
        view = finder.findRequiredView(source, R.id.ly_shouyi1, "field 'ly_shouyi1'");
        target.ly_shouyi1 = finder.castView(view, R.id.ly_shouyi1, "field 'ly_shouyi1'");
        view = finder.findRequiredView(source, R.id.ly_proid2, "field 'ly_proid2'");
        // ly_proid2 is declared as a plain View in the holder, so the found view is assigned
        // directly without castView. ly_proid1 and ly_proid3 are handled the same way.
        target.ly_proid2 = view;
        view = finder.findRequiredView(source, R.id.ly_shouyi3, "field 'ly_shouyi3'");
        target.ly_shouyi3 = finder.castView(view, R.id.ly_shouyi3, "field 'ly_shouyi3'");
        view = finder.findRequiredView(source, R.id.ly_proid1, "field 'ly_proid1'");
        target.ly_proid1 = view;
        view = finder.findRequiredView(source, R.id.ly_shouyi2, "field 'ly_shouyi2'");
        target.ly_shouyi2 = finder.castView(view, R.id.ly_shouyi2, "field 'ly_shouyi2'");
        view = finder.findRequiredView(source, R.id.tx_proid1_lilv, "field 'tx_proid1_lilv'");
        target.tx_proid1_lilv = finder.castView(view, R.id.tx_proid1_lilv, "field 'tx_proid1_lilv'");
        view = finder.findRequiredView(source, R.id.img_sel2, "field 'img_sel2'");
        target.img_sel2 = finder.castView(view, R.id.img_sel2, "field 'img_sel2'");
        view = finder.findRequiredView(source, R.id.tx_shouyi2, "field 'tx_shouyi2'");
        target.tx_shouyi2 = finder.castView(view, R.id.tx_shouyi2, "field 'tx_shouyi2'");
        view = finder.findRequiredView(source, R.id.tx_shouyi1, "field 'tx_shouyi1'");
        target.tx_shouyi1 = finder.castView(view, R.id.tx_shouyi1, "field 'tx_shouyi1'");
        view = finder.findRequiredView(source, R.id.tx_proid2, "field 'tx_proid2'");
        target.tx_proid2 = finder.castView(view, R.id.tx_proid2, "field 'tx_proid2'");
        view = finder.findRequiredView(source, R.id.tx_proid3, "field 'tx_proid3'");
        target.tx_proid3 = finder.castView(view, R.id.tx_proid3, "field 'tx_proid3'");
        view = finder.findRequiredView(source, R.id.tx_proid1, "field 'tx_proid1'");
        target.tx_proid1 = finder.castView(view, R.id.tx_proid1, "field 'tx_proid1'");
        view = finder.findRequiredView(source, R.id.tx_proid3_lilv, "field 'tx_proid3_lilv'");
        target.tx_proid3_lilv = finder.castView(view, R.id.tx_proid3_lilv, "field 'tx_proid3_lilv'");
        view = finder.findRequiredView(source, R.id.ly_proid3, "field 'ly_proid3'");
        target.ly_proid3 = view;
        view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
        target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
        view = finder.findRequiredView(source, R.id.tx_xutou, "field 'tx_xutou'");
        target.tx_xutou = finder.castView(view, R.id.tx_xutou, "field 'tx_xutou'");
        view = finder.findRequiredView(source, R.id.img_sel1, "field 'img_sel1'");
        target.img_sel1 = finder.castView(view, R.id.img_sel1, "field 'img_sel1'");
    }

    /**
     * Clears every field that bind assigned, one line per field. A field added to bind needs a
     * matching line here, or the holder keeps a view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tx_proid2_unit = null;
        target.tx_shouyi3 = null;
        target.img_sel3 = null;
        target.tx_proid2_lilv = null;
        target.tx_exit = null;
        target.tx_proid3_unit = null;
        target.tx_proid1_unit = null;
        target.ly_shouyi1 = null;
        target.ly_proid2 = null;
        target.ly_shouyi3 = null;
        target.ly_proid1 = null;
        target.ly_shouyi2 = null;
        target.tx_proid1_lilv = null;
        target.img_sel2 = null;
        target.tx_shouyi2 = null;
        target.tx_shouyi1 = null;
        target.tx_proid2 = null;
        target.tx_proid3 = null;
        target.tx_proid1 = null;
        target.tx_proid3_lilv = null;
        target.ly_proid3 = null;
        target.img_close = null;
        target.tx_xutou = null;
        target.img_sel1 = null;
    }
}

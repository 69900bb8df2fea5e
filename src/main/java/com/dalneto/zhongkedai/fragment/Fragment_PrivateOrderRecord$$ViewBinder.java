/*
 * Binds the four header TextViews of Fragment_PrivateOrderRecord: bind finds each id in source,
 * casts the view and stores it in the matching target field, and unbind sets all four back to
 * null.
 */
package com.dalneto.zhongkedai.fragment;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;

public class Fragment_PrivateOrderRecord$$ViewBinder<T extends Fragment_PrivateOrderRecord>  implements ButterKnife.ViewBinder<T> {
 @Override 
 public void bind(ButterKnife.Finder finder, final T target, Object source) {
    
      // findRequiredView fails, naming the quoted field, if the id is absent, so the inflated
      // layout must hold all four ids before the fragment reads them.
      target.tx_control = finder.castView(finder.findRequiredView(source, R.id.tx_control, "field 'tx_control'"), R.id.tx_control, "field 'tx_control'");
      
      target.tx_qixian = finder.castView(finder.findRequiredView(source, R.id.tx_qixian, "field 'tx_qixian'"), R.id.tx_qixian, "field 'tx_qixian'");
      
      target.tx_benjin = finder.castView(finder.findRequiredView(source, R.id.tx_benjin, "field 'tx_benjin'"), R.id.tx_benjin, "field 'tx_benjin'");
      
      target.tx_time = finder.castView(finder.findRequiredView(source, R.id.tx_time, "field 'tx_time'"), R.id.tx_time, "field 'tx_time'");
    
 }

 @Override public void unbind(T target) {
    
      target.tx_control = null;
      
      target.tx_qixian = null;
      
      target.tx_benjin = null;
      
      target.tx_time = null;
    
 }
}

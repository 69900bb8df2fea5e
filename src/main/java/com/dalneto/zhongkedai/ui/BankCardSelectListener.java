/*
 * Applies a bank picked from the dropdown to BankCardUpdate: shows its name in the given TextView,
 * stores its id in bankTypeIdValue and closes the popup.
 */
package com.dalneto.zhongkedai.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/*
 * 选择银行
 * 
 */
class BankCardSelectListener implements AdapterView.OnItemClickListener {

	private final TextView textView;
	final BankCardUpdate activity;
	
	BankCardSelectListener(BankCardUpdate bankCardUpdate, TextView textView) {
		activity = bankCardUpdate;
		this.textView = textView;
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int position, long paramLong) {
		// bankNames and bankList are read at the same position, so both must hold the banks in the
		// same order.
		textView.setText(activity.bankNames.get(position));
		activity.bankTypeIdValue = activity.bankList.get(position).getId();
		
		Log.i("asd", "卡名字对应的id========="+activity.bankTypeIdValue);
		
		activity.dropdownWindow.dismiss();
		// The field is left null after closing, so later code that reads dropdownWindow must allow
		// for null.
		activity.dropdownWindow = null;
	}

}

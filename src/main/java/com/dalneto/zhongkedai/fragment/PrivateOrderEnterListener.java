package com.dalneto.zhongkedai.fragment;

import com.dalneto.zhongkedai.adapter_my.ListAdapter_PrivateOrder_Enter;
import com.dalneto.zhongkedai.beans.OrderIn;

/**
 * Adapter callback that starts a CancelOrderTask for the order at the given position in owner.orders.
 */
class PrivateOrderEnterListener implements ListAdapter_PrivateOrder_Enter.OnExitListener {
	final Fragment_PrivateOrderRecord owner;

	PrivateOrderEnterListener(Fragment_PrivateOrderRecord fragment) {
		owner = fragment;
	}

	@Override
	public void onExit(int position) {
		OrderIn info = owner.orders.get(position);
		// The order id and amount are both handed to the task as strings.
		owner.new CancelOrderTask(info.id + "", info.amount.toString()).start(new Void[0]);
	}
}

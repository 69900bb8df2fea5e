/*
 * Reacts to the bank-type radio group in BankSelector. Each choice sets the header position and
 * tabIndex, swaps the bank list adapter to the matching data set, and toggles the action and bind
 * views.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;
import android.widget.RadioGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankDatas;

class BankTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final BankSelector owner;

	private final BankDatas datas;

	BankTypeCheckListener(BankSelector owner, BankDatas datas) {
		this.owner = owner;
		this.datas = datas;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch (checkId) {
		// radio0 selects position and tab 1 and shows the B2C list; the adapter stays as it was
		// when datas or its B2C list is null.
		case R.id.radio0:

			owner.headView.setPosition(1);

			owner.tabIndex = 1;

			if (datas != null) {

				if (datas.getB2C() != null) {

					BankSelector.BankListAdapter bankListAdapter = owner.new BankListAdapter(
							datas.getB2C());

					owner.bankSelector.setAdapter(bankListAdapter);
				}
			}

			owner.actionView.setText("选择开户银行");
			owner.actionView.setVisibility(View.VISIBLE);
			owner.bindView.setVisibility(View.GONE);

			break;
		// radio1 selects position and tab 0 and shows the QP list, under the same null checks.
		case R.id.radio1:

			owner.headView.setPosition(0);

			owner.tabIndex = 0;

			if (datas != null) {

				if (datas.getQP() != null) {

					BankSelector.BankListAdapter bankListAdapter = owner.new BankListAdapter(
							datas.getQP());

					owner.bankSelector.setAdapter(bankListAdapter);
				}
			}
			// FunAplication.loginBean must be non-null here; a user who already has quick pay sees
			// the bind view instead of the action view.
			if (FunAplication.loginBean.isQuickPay()) {

				owner.bindView.setVisibility(View.VISIBLE);
				owner.actionView.setVisibility(View.GONE);
				owner.actionView.setText("您已绑定快捷支付");

			} else {

				owner.bindView.setVisibility(View.GONE);
				owner.actionView.setVisibility(View.VISIBLE);
				owner.actionView.setText("选择开户银行");
			}

			break;
		}
	}
}

/*
 * Handles the pay tap of a bank picker. It refuses taps while the owning selector is loading,
 * takes the B2C list on tab 1 and the QP list otherwise, and starts the owner's QuickPayTask with
 * that method and the chosen bank code. It also writes the bank name into the owner's bankLabel.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankDatas;
import com.dalneto.zhongkedai.beans.BankInfo;

import java.util.List;

class BankPayClickListener implements View.OnClickListener
{
	final BankSelector owner;
	private final BankDatas datas;

	BankPayClickListener(BankSelector owner, BankDatas bankDatas)
	{
		this.owner = owner;
		this.datas = bankDatas;
	}

	@Override
	public void onClick(View v)
	{
		if (this.owner.loading)
		{
			this.owner.activity.layoutHelper.showMessage("正在请求数据，请勿频繁操作！");
			return;
		}

		if ((this.datas == null) || (this.datas.getB2C() == null))
			return;
		List<BankInfo> bankInfos;
		String methoad;

		if (this.owner.tabIndex == 1)
		{
			bankInfos = this.datas.getB2C();
			methoad = "B2C";
		}
		else
		{
			bankInfos = this.datas.getQP();
			methoad = "QP";
		}

		String code = bankInfos.get(this.owner.selectedBank).getCode();
		this.owner.bankLabel = bankInfos.get(this.owner.selectedBank).getName();

		// For QP, when the login has quick pay on, the bound bank's code and name replace the
		// selected row.
		if ((methoad.equals("QP")) && (FunAplication.loginBean.isQuickPay())) {
			code = FunAplication.loginBean.isQuickPayBank();
			this.owner.bankLabel = BankInfo.getNameByValue(code);
		}

		System.out.println("flag:" + this.owner.tabIndex);
		System.out.println("methoad:" + methoad);
		System.out.println("CODE:" + code);

		this.owner.new QuickPayTask(methoad, code).execute(new Void[0]);
	}
}

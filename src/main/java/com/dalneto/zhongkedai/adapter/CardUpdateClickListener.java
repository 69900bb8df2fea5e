/*
 * Handles a tap on a card's update button. It reads the row position from the tag, then starts
 * BankCardUpdate with the card's bank id under "id" (a long extra) and the bank name under
 * "cardname".
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalneto.zhongkedai.ui.BankCardUpdate;

class CardUpdateClickListener implements OnClickListener {
	final CardAdapter adapter;

	CardUpdateClickListener(CardAdapter cardAdapter) {
		this.adapter = cardAdapter;
	}

	@Override
	public void onClick(View view) {
		// 获取点击修改按钮的位置
		int position = Integer.parseInt(view.getTag().toString());
		// 获取对应位置的银行卡id
		long id = adapter.cards.get(position).getBankId();
		Intent intent=new Intent(adapter.context, BankCardUpdate.class);
		//将id发送给修改界面
		intent.putExtra("id", id);
		//将卡名发给修改界面
		intent.putExtra("cardname", adapter.cards.get(position).getBankName());
		adapter.context.startActivity(intent);
	}
}

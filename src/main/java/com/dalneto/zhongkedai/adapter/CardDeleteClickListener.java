/*
 * Handles a tap on a card's delete button. It reads the row position from the button tag and finds
 * that card's bank id. It then shows a progress dialog and asks ZkpApiClient to delete the card
 * for the adapter's userId, with a CardDeleteResponseListener to handle the result.
 */
package com.dalneto.zhongkedai.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalneto.zhongkedai.api.ZkpApiClient;

//删除按钮监听事件
class CardDeleteClickListener implements OnClickListener {
	final CardAdapter adapter;

	CardDeleteClickListener(CardAdapter cardAdapter) {
		this.adapter = cardAdapter;
	}

	@Override
	public void onClick(View view) {
		// 获取点击删除按钮的位置
		int position = Integer.parseInt(view.getTag().toString());
		// 获取对应位置的银行卡id
		long bankId = adapter.cards.get(position).getBankId();
		// The dialog is stored on the adapter so that the response listener can dismiss it later.
		adapter.progressDialog = ProgressDialog.show(adapter.context, null, "删除中,请稍等！", false);
		// 向服务器发送请求，删除对应id的银行卡
		ZkpApiClient
				.getInstance()
				.deleteBankCard(
						new CardDeleteResponseListener(this),
						adapter.userId,
						bankId);

	}
}

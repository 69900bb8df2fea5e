/*
 * Receives the result of a delete request and always dismisses the adapter's progress dialog
 * first. If the flag is "success", it finishes the current activity and starts BankCardManagement,
 * so the card list opens fresh. If the flag is "error", it toasts the content of the server
 * message. Any other flag, a null flag, or a network error shows 删除失败.
 */
package com.dalneto.zhongkedai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.ui.BankCardManagement;

class CardDeleteResponseListener implements ResultListener {

	final CardDeleteClickListener clickListener;

	CardDeleteResponseListener(CardDeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void onResponse(Object response) {
		// The response is cast to IEntity, so the API client must deliver that type for a delete
		// request.
		handleDeleteResult((IEntity) response);

	}

	public void onErrorResponse(VolleyError error) {
		clickListener.adapter.progressDialog.dismiss();
		Toast.makeText(clickListener.adapter.context, "删除失败", Toast.LENGTH_LONG).show();
	}

	public void handleDeleteResult(IEntity response) {
		clickListener.adapter.progressDialog.dismiss();
		String flag = response.getFlag();
		if (flag != null && flag.equals("success")) {
			// 跳转到卡类管理
			Intent intent = new Intent(clickListener.adapter.context, BankCardManagement.class);
			((Activity) clickListener.adapter.context).finish();
			clickListener.adapter.context.startActivity(intent);
		} else if (flag != null && "error".equals(flag)) {
			// An "error" response is expected to carry a message; its getCont text is what the
			// toast shows.
			Message msg = response.getMessage();
			Toast.makeText(clickListener.adapter.context, msg.getCont(), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(clickListener.adapter.context, "删除失败", Toast.LENGTH_LONG).show();
		}
	}
}

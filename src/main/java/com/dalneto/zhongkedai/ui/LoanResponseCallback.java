/*
 * Handles the server reply to an AddLoad loan submission. Every reply closes the progress dialog.
 * A network error shows a busy toast. A "success" flag closes AddLoad and opens PersonBorrowingM.
 * An "error" flag shows the server's message.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class LoanResponseCallback implements ResultListener {


    final AddLoad load;

    LoanResponseCallback(AddLoad load) {
        this.load = load;
    }
    @Override
    public void onResponse(Object paramObject) {

     // The cast requires the response object to be an IEntity.
     handleResponse((IEntity)paramObject);
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！！", load);
        load.progressDialog.dismiss();
    }

    public void handleResponse(IEntity entity) {
        String str = entity.getFlag();
        load.progressDialog.dismiss();

        // A null flag, or any flag other than "success" or "error", only closes the dialog.
        if (str != null &&str.equals("success")) { //返回成功
            ToastHelper.showToast(R.drawable.tips_smile, "借款成功", load);
            Intent it = new Intent(load, PersonBorrowingM.class);
            load.finish();   //销毁添加借款页面
            // The static flag is set before the new activity is started, so it is already true
            // when PersonBorrowingM runs.
            PersonBorrowingM.restoreBorrowingTab = true;
            load.startActivity(it);  //跳转到我的借款页面
        } else if (str != null && "error".equals(str)) {
            ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), load);
        }
    }
}

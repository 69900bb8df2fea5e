/*
 * Handles the reply to RegisterActivity's code request. On both the response and the network-error
 * paths the progress dialog is closed and sendCodeButton is re-enabled. Success starts the
 * activity's CountdownThread, and an error flag shows the server message.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class RegisterCodeCallback implements ResultListener {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((IEntity) o);
    }


    public void handleResponse(IEntity entity) {

        activity.progressDialog.dismiss();
        String flag = entity.getFlag();
        // The constant-first equals lets a null flag fall through with no toast.
        if ("success".equals(flag)) {
            // CountdownThread is an inner class of RegisterActivity, so it is created through the
            // activity instance.
            activity.new CountdownThread().start();
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), activity);
        }
        activity.sendCodeButton.setEnabled(true);

    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", activity);
        activity.progressDialog.dismiss();
        activity.sendCodeButton.setEnabled(true);
    }

}

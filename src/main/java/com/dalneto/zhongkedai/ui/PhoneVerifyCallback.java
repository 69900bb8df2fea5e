/*
 * Handles the reply to the phone code request made through PhoneCodeListener and acts on its
 * safeCenter activity. A success flag starts the activity's TimeThread and makes confirmButton
 * clickable. An error flag shows the server message, and any other flag shows a generic failure
 * toast. On a network error, and at the end of a handled response, the loading dialog is closed
 * and codeButton is re-enabled.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class PhoneVerifyCallback implements ResultListener {

    final PhoneCodeListener host;

    PhoneVerifyCallback(PhoneCodeListener listener) {
        host = listener;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        host.safeCenter.codeButton.setEnabled(true);
        host.safeCenter.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Object entity) {
        handleResponse((IEntity)entity);

    }

    public void handleResponse(IEntity entity) {
        host.safeCenter.loadingDialog.dismiss();
        String flag = entity.getFlag();

        if (flag.equals("success")) {
            // TimeThread is an inner class of the safe-center activity, so it is created through
            // that instance.
            host.safeCenter.new TimeThread().start();
            host.safeCenter.codeButton.setEnabled(true);
            host.safeCenter.confirmButton.setClickable(true);
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), host.safeCenter);
        } else {
            ToastHelper.showToast(R.drawable.tips_warning, "手机号验证失败", host.safeCenter);
        }
        // This re-enables the button after every branch, so the user can ask again whatever the
        // flag was.
        host.safeCenter.codeButton.setEnabled(true);
    }
}

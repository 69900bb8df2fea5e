/*
 * Handles the registration reply for RegisterActivity. A network error shows a busy toast. Every
 * reply first closes the progress dialog. With a login record and a "success" flag, the account
 * fields go into userCache, the payment method also goes into FunAplication.hostingAccount, a
 * BasicBean becomes the application's user model, and the trustee page opens. An error flag
 * without a login record shows the server message.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.BasicBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.PaymentInfo;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class RegisterResponseCallback implements ResultListener {

    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", activity);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((IEntity) o);
    }


    public void handleResponse(IEntity entity) {

        activity.progressDialog.dismiss();
        String flag = entity.getFlag();
        PaymentInfo login = entity.getLogin();

        // A login with any flag but "success" does nothing more, and a null login with any flag
        // but "error" does nothing more.
        if (login != null) {
            if ("success".equals(flag)) {
                ToastHelper.showToast(R.drawable.tips_smile, "注册成功", activity);
                // "username" is written again below with activity.username, and that later value
                // is the one kept.
                activity.userCache.putString("username", login.getSubject());
                activity.userCache.putString("idNO", login.getChannel());
                activity.userCache.putString("emails", login.getNote());
                activity.userCache.putString("remainBanacle", "" + login.getFee());
                // longValue() needs getUserId() to be non-null.
                activity.userCache.putLong("userid", login.getUserId().longValue());
                activity.userCache.putBoolean("email", login.isRefundable());
                activity.userCache.putBoolean("identif", login.isPaid());
                activity.userCache.putBoolean("VAL_phone", login.isEnabled());
                activity.userCache.putBoolean("payPwd", login.isDefaultFlag());
                // The typed password and the payment method are stored through putEncryptedString;
                // the other fields are stored as plain values.
                activity.userCache.putEncryptedString("USER_PWD", activity.password);
                activity.userCache.putString("username", activity.username);
                activity.userCache.putEncryptedString("VAL_HuiFu", login.<String>getPaymentMethod());
                FunAplication.hostingAccount = login.getPaymentMethod();

                // The cast requires the application class to be FunAplication.
                FunAplication application = (FunAplication) activity.getApplicationContext();
                BasicBean user = new BasicBean();
                user.label = login.getSubject();
                user.recordId = login.getUserId();
                // content holds the password the user typed on the form.
                user.content = activity.password;
                application.setUserModel(user);
                // This runs only after userCache and the user model are filled.
                activity.openTrusteePage();
            }
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), activity);
        }
    }
}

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

        if (login != null) {
            if ("success".equals(flag)) {
                ToastHelper.showToast(R.drawable.tips_smile, "注册成功", activity);
                activity.userCache.put("username", login.getSubject());
                activity.userCache.put("idNO", login.getChannel());
                activity.userCache.put("emails", login.getNote());
                activity.userCache.put("remainBanacle", "" + login.getFee());
                activity.userCache.put("userid", login.getUserId().longValue());
                activity.userCache.put("email", login.isRefundable());
                activity.userCache.put("identif", login.isPaid());
                activity.userCache.put("VAL_phone", login.isEnabled());
                activity.userCache.put("payPwd", login.isDefaultFlag());
                activity.userCache.put("USER_PWD", activity.password);
                activity.userCache.put("username", activity.username);
                activity.userCache.put("VAL_HuiFu", login.getPaymentMethod());

                FunAplication application = (FunAplication) activity.getApplicationContext();
                BasicBean user = new BasicBean();
                user.content = login.getSubject();
                user.recordId = login.getUserId();
                user.content = activity.password;
                application.setUserModel(user);
                activity.openTrusteePage();
            }
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), activity);
        }
    }
}

/*
 * Shows a popup for binding a bank card with a phone verification code. show() stores the card
 * holder's details, connects the send, confirm and cancel listeners, and immediately runs
 * SendCodeTask. When SendCodeTask succeeds, it stores verifyToken and starts a 120-second resend
 * countdown. VerifyTask, started from the confirm listener, sends the same details plus the typed
 * code and verifyToken. On success it either finishes the activity or returns to the main tab. The
 * listener classes reach back into this instance through sendCodeView and the inner task
 * constructors.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.MainTabActivity;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.rest.ApiRequests;

import org.json.JSONObject;

public class CardCodeDialog {

    private BaseActivity_My activity;
    private DialogHelper displayHelper;
    TextView sendCodeView;
    /**
     * Token from a successful send-code response. VerifyTask sends it, so verifying before any
     * send succeeds passes null.
     */
    private String verifyToken;

    private String userId;
    private String cardNumber;
    private String name;
    private String idCard;
    private String phone;
    /**
     * When true, a successful verification only finishes the current activity. When false, it
     * opens the main tab first.
     */
    private boolean finishOnSuccess;

    public void show(BaseActivity_My activity, String userId, String cardNumber, String name, String idCard, String phone, boolean finishOnSuccess) {
        this.userId = userId;
        this.cardNumber = cardNumber;
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
        this.finishOnSuccess = finishOnSuccess;

        this.activity = activity;
        PopupHelper popupHelper = new PopupHelper(activity);
        displayHelper = new DialogHelper(activity);

        View v = activity.getLayoutInflater().inflate(
                R.layout.card_code_dialog, null);
        EditText codeEdit = (EditText) v.findViewById(R.id.et_code);
        sendCodeView = (TextView) v.findViewById(R.id.tx_send_code);
        TextView tipsView = (TextView) v.findViewById(R.id.tx_tips);
        // Shows the last four digits of phone. A null or shorter phone throws, the exception is
        // ignored, and the tips view keeps whatever text the layout gave it.
        try {
            tipsView.setText("输入手机尾号" + phone.substring(phone.length() - 4, phone.length()) + "接收到的验证码");
        } catch (Exception e) {

        }
        Button cancelButton = (Button) v.findViewById(R.id.btn_cancel);
        Button confirmButton = (Button) v.findViewById(R.id.btn_sure);

        sendCodeView.setOnClickListener(new SendCodeClickListener(this));

        confirmButton.setOnClickListener(new VerifyClickListener(this, codeEdit, activity));

        cancelButton.setOnClickListener(new DismissClickListener(this, popupHelper));

        View tview = new View(activity);
        // The popup is sized to the full screen, then its width is set to wrap its content.
        PopupWindow pop = popupHelper.showPopup(0, 0, v, tview,
                displayHelper.getScreenWidth(),
                displayHelper.getScreenHeight(), 0, null);
        pop.setWidth(LayoutParams.WRAP_CONTENT);
        // Kept disabled until the first send-code request returns, so it can't be tapped while
        // that request is running.
        sendCodeView.setEnabled(false);

        SendCodeTask task = new SendCodeTask();
        task.executeTask();
    }

    class SendCodeTask extends BaseAsyncTask {

        LoadingDialog dialog;
        /**
         * Gives CountdownCallback, which holds only this task, a path back to the dialog's
         * sendCodeView.
         */
        final CardCodeDialog owner = CardCodeDialog.this;

        protected JSONObject requestSendCode(Object... params) {
            return ApiRequests.createSinaBindCard(userId, cardNumber, name, idCard, phone);
        }

        protected void handleSendCodeResult(JSONObject result) {
            dialog.dismiss();
            // Re-enabled before parsing, so a null result or a parse failure leaves the button
            // usable for another try.
            sendCodeView.setEnabled(true);
            if (result != null) {
                try {
                    String json = result.toString().trim();
                    String flag = result.getString("flag");
                    if ("success".equals(flag)) {
                        CardCodeDialog.this.verifyToken = result.getString("data");
                        // On success the button is disabled again for the countdown, and the
                        // countdown's callback re-enables it when it finishes.
                        displayHelper.startCountDown(120, new CountdownCallback(this));
                        sendCodeView.setEnabled(false);
                    } else {
                        sendCodeView.setEnabled(true);
                        activity.showToast(result.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestSendCode(params);
        }

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(activity);
            // Not cancelable, so the loading dialog stays until handleSendCodeResult dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleSendCodeResult((JSONObject) result);
        }

    }

    class VerifyTask extends BaseAsyncTask {

        LoadingDialog dialog;
        private String code;

        public VerifyTask(String code) {
            this.code = code;
        }

        protected JSONObject requestVerify(Object... params) {
            return ApiRequests.createSinaBindCardAdvance(userId, cardNumber, name, idCard, phone, code, verifyToken);
        }

        protected void handleVerifyResult(JSONObject result) {
            // A null result or a parse failure only closes the loading dialog; no message is
            // shown.
            dialog.dismiss();
            if (result != null) {
                try {
                    String json = result.toString().trim();
                    String flag = result.getString("flag");
                    if ("success".equals(flag)) {
                        if (finishOnSuccess) {
                            activity.finish();
                        } else {
                            Intent mainTab = new Intent();
                            mainTab.setClass(activity, MainTabActivity.class);
                            // Clears any activities above the main tab screen and passes enter 2
                            // to it before this activity finishes.
                            mainTab.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainTab.putExtra("enter", 2);
                            activity.startActivity(mainTab);
                            activity.finish();
                        }
                    } else {
                        activity.showToast(result.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestVerify(params);
        }

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(activity);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleVerifyResult((JSONObject) result);
        }

    }

}

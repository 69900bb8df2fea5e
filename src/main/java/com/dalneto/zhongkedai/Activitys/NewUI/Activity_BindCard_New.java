/*
 * Shows the user's bound bank card (bank name, bank icon, last four digits, quick-pay badge) from
 * the app-wide login bean in FunAplication, and lets the user start binding or unbinding a card.
 * The screen switches between a "not set" layout and a "set" layout according to the bean's
 * binding flag. onResume redraws from the current bean, then asks LoginManager to log in again and
 * redraws from the refreshed bean in CardRedrawCallback. Unbinding runs through a chain of static
 * nested listeners and callbacks, each holding its parent in a final field. A nonzero stored
 * balance blocks unbinding with a dialog; otherwise an SMS code dialog runs, preceded by a confirm
 * dialog when quick pay is on, and its onUnbound triggers a relogin and a redraw.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.SmsCodeDialog;

import org.json.JSONObject;

/**
 * Each handler is a static nested class that receives the activity explicitly, so every UI change
 * goes through fields reachable from that reference.
 */
public class Activity_BindCard_New extends BaseActivity_My {

    View notSettingLayout;
    View settedLayout;

    TextView bankNameView;
    TextView cardNoView;
    ImageView bankImageView;

    Button unbindButton;

    ImageView quickPayImageView;

    /**
     * Mirrors loginBean.isBindingCard() and decides which layout shows and whether the unbind
     * button is visible; it stays false when there is no login bean, so onResume then shows the
     * "not set" layout.
     */
    boolean bound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindcard_new);

        TextView titleTextView = (TextView) this.findViewById(R.id.titlebar_title);
        titleTextView.setText("银行卡");
        ImageButton backButton = (ImageButton) this.findViewById(R.id.left_button);
        backButton.setOnClickListener(new BackClickListener(this));
        backButton.setVisibility(View.VISIBLE);

        unbindButton = (Button) findViewById(R.id.right_normol_button);
        unbindButton.setText("解绑");
        unbindButton.setOnClickListener(new UnbindClickListener(this));
        notSettingLayout = findViewById(R.id.ly_not_setting);
        settedLayout = findViewById(R.id.ly_setted);
        bankImageView = (ImageView) findViewById(R.id.img_bank);
        quickPayImageView = (ImageView) findViewById(R.id.img_qp);
        bankNameView = (TextView) findViewById(R.id.tx_bankname);
        cardNoView = (TextView) findViewById(R.id.tx_cardno_last);

        // Without a login bean the views keep their layout defaults, and onResume decides
        // visibility afterwards.
        if (FunAplication.loginBean != null) {
            bound = FunAplication.loginBean.isBindingCard();
            bankNameView.setText(FunAplication.loginBean.getBankName());

            // Icon and card number share one try here, so if the icon map returns null for the
            // bank, intValue() throws and the card digits are not set either; onResume splits them
            // into separate tries.
            try {
                bankImageView.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank())
                        .intValue());
                String cardnoStr = FunAplication.loginBean.getBankCard();
                // Keeps only the last four characters; for a 16-digit card the substring runs from
                // 12 to 16. A null card or one shorter than four characters throws, the exception
                // is swallowed, and the text is left unchanged.
                cardNoView.setText(cardnoStr.substring(cardnoStr.length() - 4, cardnoStr.length()));
            } catch (Exception e) {
            }

        }

    }

    /**
     * After the base handling, only a click on the "not set" layout acts: it opens
     * Activity_Reg4_New with "isbindcard" set to true to start binding; every other id is ignored
     * here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.ly_not_setting:
            Intent itent = new Intent();
            itent.setClass(this, Activity_Reg4_New.class);
            itent.putExtra("isbindcard", true);
            startActivity(itent);

            break;

        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (FunAplication.loginBean != null) {
            bound = FunAplication.loginBean.isBindingCard();
            bankNameView.setText(FunAplication.loginBean.getBankName());
            // Kept separate from the card-number try so a missing icon entry cannot stop the last
            // four digits from being shown.
            try {
                bankImageView.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank())
                        .intValue());
            } catch (Exception e) {
            }
            try {
                String cardnoStr = FunAplication.loginBean.getBankCard();
                cardNoView.setText(cardnoStr.substring(cardnoStr.length() - 4, cardnoStr.length()));
            } catch (Exception e) {
            }
        }

        // Exactly one of the two layouts is visible, and the unbind button appears only together
        // with the "set" layout.
        if (!bound) {
            notSettingLayout.setVisibility(View.VISIBLE);
            settedLayout.setVisibility(View.GONE);
            unbindButton.setVisibility(View.GONE);
        } else {
            unbindButton.setVisibility(View.VISIBLE);
            notSettingLayout.setVisibility(View.GONE);
            settedLayout.setVisibility(View.VISIBLE);
        }

        // Refresh the login data, then update the card views again
        LoginManager.login(context, new CardRedrawCallback(this));

    }

    /**
     * Closes the screen through the base activity's exitActivity.
     */
    static class BackClickListener implements View.OnClickListener{
        
        final Activity_BindCard_New activity;
        
        BackClickListener(Activity_BindCard_New activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.exitActivity();
        }
    }

    /**
     * Starts unbinding; FunAplication.loginBean serves only as a gate and for the quick-pay flag,
     * while the balance comes from the copy saved in encrypted preferences.
     */
    static class UnbindClickListener implements View.OnClickListener{
        
        final Activity_BindCard_New activity;
        
        UnbindClickListener(Activity_BindCard_New activity) {
            this.activity = activity;
        }
        
        @Override
        public void onClick(View v) {
            try {
                if (FunAplication.loginBean != null) {

                    activity.appHelper = new UserInfoPreferences(activity.context);
                    // With an empty stored string, new JSONObject throws; the catch below only
                    // prints the trace, so no dialog appears.
                    String loginStr = activity.appHelper.getEncryptedString("LOGIN_BEAN", "");
                    JSONObject jsonObj = new JSONObject(loginStr);
                    JLoginBean loginbean = JsonMapper.fromJsonObject(JLoginBean.class, jsonObj);

                    // Any nonzero balance, positive or negative, blocks unbinding; only exactly
                    // zero continues.
                    if (loginbean.getRemainBanacle().doubleValue() != 0) {

                        String str = NumberFormats.formatMoney(loginbean.getRemainBanacle().toString()) + "元";
                        String endstr = "你的账户还有余额" + str + "\n解绑前请将余额投资或提现";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(endstr);
                        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#162340"));
                        ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#FF7300"));
                        ForegroundColorSpan color3 = new ForegroundColorSpan(Color.parseColor("#162340"));
                        // The prefix "你的账户还有余额" is eight characters, which fixes the span
                        // boundaries: the prefix covers 0–8, the amount 8 to 8 + str.length() in
                        // orange, and the rest runs to the end. For example, a seven-character
                        // amount text is coloured from 8 to 15.
                        ssb.setSpan(color, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(color2, 8, 8 + str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(color3, 8 + str.length(), endstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Confirming ("投资") goes to the main tab through BalanceDialogCallback;
                        // "返回" does nothing further.
                        activity.layoutHelper.showDialog("", ssb, "投资", "返回", null, new BalanceDialogCallback(this));

                    } else {

                        // Without quick pay the SMS dialog opens directly; with quick pay the user
                        // must first confirm that the safe card will be deleted.
                        if (FunAplication.loginBean.isQuick() == false) {
                            new SmsCodeDialog().show(activity, new SmsUnbindCallback(this));
                        } else {

                            String endstr = "删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，" + "是否确定删除？";
                            SpannableStringBuilder ssb = new SpannableStringBuilder(endstr);
                            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#162340"));
                            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#162340"));
                            StyleSpan sp = new StyleSpan(Typeface.BOLD);
                            // The span boundaries are measured from the same literal text used to
                            // build endstr, so the colour covers the explanation and the bold
                            // style covers exactly the trailing "是否确定删除？".
                            ssb.setSpan(color, 0,
                                    "删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，".length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(sp, "删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，".length(),
                                    "删除安全卡后，需要重新开通快捷支付\n才能生成新的安全卡，".length()
                                    + "是否确定删除？".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            activity.layoutHelper.showDialog("", ssb, "确定", "取消", null, new DeleteConfirmCallback(this));
                        }

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handles the balance dialog: confirm opens Activity_MainTab and finishes this screen, and
         * cancel leaves everything as it is.
         */
        static class BalanceDialogCallback implements DialogHelper.DialogCallback {
            
            final UnbindClickListener parent;
            
            BalanceDialogCallback(UnbindClickListener parent) {
                this.parent = parent;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                parent.activity.openActivity(Activity_MainTab.class);
                parent.activity.finish();
            }
        }

        /**
         * Handles the non-quick-pay path once the SMS dialog reports the card unbound.
         */
        static class SmsUnbindCallback implements SmsCodeDialog.UnbindCallback {
            
            final UnbindClickListener parent;
            
            SmsUnbindCallback(UnbindClickListener parent) {
                this.parent = parent;
            }

            @Override
            public void onUnbound() {
                // Logs in again so FunAplication.loginBean reflects the unbinding before anything
                // is redrawn.
                LoginManager.login(parent.activity.context, new ReloginCallback(this));
            }

            static class ReloginCallback implements LoginManager.LoginCallback {
                
                final SmsUnbindCallback parent;
                
                ReloginCallback(SmsUnbindCallback parent) {
                    this.parent = parent;
                }

                @Override
                public void onResult(boolean success,
                        String info) {
                    // Ignores success and info and calls onResume directly; onResume redraws and
                    // starts another login, so one unbind leads to two logins in sequence.
                    parent.parent.activity.onResume();
                }
            }
        }

        /**
         * Handles the quick-pay delete confirmation: confirm opens the SMS dialog, and cancel does
         * nothing.
         */
        static class DeleteConfirmCallback implements DialogHelper.DialogCallback {
            
            final UnbindClickListener parent;
            
            DeleteConfirmCallback(UnbindClickListener parent) {
                this.parent = parent;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                new SmsCodeDialog().show(parent.activity, new QuickPaySmsUnbindCallback(this));
            }

            /**
             * Same relogin-and-redraw chain as SmsUnbindCallback, but it reaches the activity
             * through one more parent link.
             */
            static class QuickPaySmsUnbindCallback implements SmsCodeDialog.UnbindCallback {
                
                final DeleteConfirmCallback parent;
                
                QuickPaySmsUnbindCallback(DeleteConfirmCallback parent) {
                    this.parent = parent;
                }

                @Override
                public void onUnbound() {
                    LoginManager.login(parent.parent.activity.context, new QuickPayReloginCallback(this));
                }

                static class QuickPayReloginCallback implements LoginManager.LoginCallback {
                    
                    final QuickPaySmsUnbindCallback parent;
                                
                    QuickPayReloginCallback(QuickPaySmsUnbindCallback parent) {
                        this.parent = parent;
                    }

                    @Override
                    public void onResult(boolean success, String info) {
                        // Three parent hops lead from this callback through
                        // QuickPaySmsUnbindCallback, DeleteConfirmCallback and UnbindClickListener
                        // to the activity.
                        parent.parent.parent.activity.onResume();
                    }
                }
            }
        }
    }

    /**
     * Redraws the screen after the login started in onResume returns, whether or not it succeeded,
     * since success and info are not read.
     */
    static class CardRedrawCallback implements LoginManager.LoginCallback {
        
        final Activity_BindCard_New activity;
        
        CardRedrawCallback(Activity_BindCard_New activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(boolean success, String info) {

                // Repeats onResume's redraw on the refreshed bean, with the icon and the digits
                // again in separate tries.
                if (FunAplication.loginBean != null) {
                    activity.bound = FunAplication.loginBean.isBindingCard();
                    activity.bankNameView.setText(FunAplication.loginBean.getBankName());
                    try {
                        activity.bankImageView.setImageResource(FunAplication.bankIconMap
                                .get(FunAplication.loginBean.getQuickPayBank()).intValue());
                    } catch (Exception e) {
                    }
                    try {
                        String cardnoStr = FunAplication.loginBean.getBankCard();
                        activity.cardNoView.setText(cardnoStr.substring(cardnoStr.length() - 4,
                                cardnoStr.length()));
                    } catch (Exception e) {
                    }
                }

                // The quick-pay badge is set only here, not in onCreate or onResume; INVISIBLE
                // keeps its space in the layout when quick pay is off.
                activity.quickPayImageView.setVisibility(FunAplication.loginBean.isQuick() ? View.VISIBLE : View.INVISIBLE);

                if (!activity.bound) {
                    activity.notSettingLayout.setVisibility(View.VISIBLE);
                    activity.settedLayout.setVisibility(View.GONE);
                    activity.unbindButton.setVisibility(View.GONE);
                } else {
                    activity.unbindButton.setVisibility(View.VISIBLE);
                    activity.notSettingLayout.setVisibility(View.GONE);
                    activity.settedLayout.setVisibility(View.VISIBLE);
                }
        }
    }

}

package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.LoginManager;

/**
 * Shows the bound bank card or a prompt to bind one, depending on bound.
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
     * Set from loginBean.isBindingCard() in onResume and after each login refresh. It decides
     * which layout shows and whether unbind is offered.
     */
    boolean bound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindcard_new);

        TextView titleTextView = (TextView) this.findViewById(R.id.titlebar_title);
        titleTextView.setText("银行卡");
        ImageButton backButton = (ImageButton) this.findViewById(R.id.left_button);
        backButton.setOnClickListener(new Activity_BindCard_New$1(this));
        backButton.setVisibility(View.VISIBLE);

        // The title bar's right button serves as unbind and stays hidden until a card is bound.
        unbindButton = (Button) findViewById(R.id.right_normol_button);
        unbindButton.setText("解绑");
        unbindButton.setOnClickListener(new Activity_BindCard_New$2(this));
        notSettingLayout = findViewById(R.id.ly_not_setting);
        settedLayout = findViewById(R.id.ly_setted);
        bankImageView = (ImageView) findViewById(R.id.img_bank);
        quickPayImageView = (ImageView) findViewById(R.id.img_qp);
        bankNameView = (TextView) findViewById(R.id.tx_bankname);
        cardNoView = (TextView) findViewById(R.id.tx_cardno_last);

        // Without a logged-in bean the views keep their layout defaults.
        if (FunAplication.loginBean != null) {
            bound = FunAplication.loginBean.isBindingCard();
            bankNameView.setText(FunAplication.loginBean.getBankName());

            // A missing icon mapping or a card number under 4 characters throws here and is
            // ignored. Both sit in one try, so an icon failure also skips the card number;
            // onResume sets each separately.
            try {
                bankImageView.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank())
                        .intValue());
                String cardnoStr = FunAplication.loginBean.getBankCard();
                // Only the last four digits show, e.g. "1234567890123456" gives "3456".
                cardNoView.setText(cardnoStr.substring(cardnoStr.length() - 4, cardnoStr.length()));
            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // Tapping the "not set" layout opens the bind flow with isbindcard=true.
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

        // Cached login data is drawn first so the screen is filled before the refresh below
        // returns.
        if (FunAplication.loginBean != null) {
            bound = FunAplication.loginBean.isBindingCard();
            bankNameView.setText(FunAplication.loginBean.getBankName());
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

        // Layout visibility is chosen here, not in onCreate; onResume always follows onCreate.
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
        LoginManager.login(context, new Activity_BindCard_New$3(this));

    }

}

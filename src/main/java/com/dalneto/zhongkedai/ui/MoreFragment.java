/*
 * Builds the More tab. It inflates lyrhome_morefragment, titles it 更多, shows the version name from
 * MapHost, and routes nine rows and buttons to one onClick that dispatches on view id. Clicks open
 * feedback (only after checkLoggedIn finds a user model), run a version check, show
 * LogoutDialogFragment, open the about, security or contact screens, share an invitation by SMS,
 * or call the number displayed in one of two TextViews. The nested LogoutDialogFragment wires its
 * two buttons to LogoutCancelListener and LogoutConfirmListener.
 */
package com.dalneto.zhongkedai.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualerix.filter.MapHost;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.VersionChecker;

public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the host activity in onCreateView. checkLoggedIn reads it, so it must not run before
     * the view is created.
     */
    Context context;

    private RelativeLayout settingsRow;
    private RelativeLayout feedbackRow;
    private RelativeLayout callRow;
    private RelativeLayout callRow2;

    private RelativeLayout inviteRow;
    private Button logoutButton;
    private Button aboutButton;
    private Button securityButton;
    private Button contactButton;
    private String phone;
    private String phone2;
    private TextView titleView;
    private TextView favoritesView;
    private TextView phoneTextView2;
    private TextView versionText;
    /**
     * Written only by checkLoggedIn and read immediately after it in the feedback branch of
     * onClick.
     */
    private boolean loggedIn=false;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lyrhome_morefragment, container,
                false);

        titleView = (TextView) view.findViewById(R.id.actionbar_home_tv);
        titleView.setText("更多");
        context = this.getActivity();
        favoritesView = (TextView) view.findViewById(R.id.tv_my_favorites);
        phoneTextView2 = (TextView) view.findViewById(R.id.tv_my_favorites2);
        versionText = (TextView) view.findViewById(R.id.tv_version_number);
        // Go by ids, not field names: button2 starts the version check, button1 opens feedback,
        // button3 shows the logout dialog and button4 opens AboutActivity.
        settingsRow = (RelativeLayout) view.findViewById(R.id.button2);
        feedbackRow = (RelativeLayout) view.findViewById(R.id.button1);
        inviteRow = (RelativeLayout) view.findViewById(R.id.rl_invite);
        logoutButton = (Button) view.findViewById(R.id.button3);
        securityButton = (Button) view.findViewById(R.id.button5);
        contactButton = (Button) view.findViewById(R.id.button6);
        aboutButton = (Button) view.findViewById(R.id.button4);
        callRow = (RelativeLayout) view.findViewById(R.id.btn_call);
        callRow2 = (RelativeLayout) view.findViewById(R.id.btn_call2);
        // The version name is taken from the host activity's package through MapHost each time the
        // view is created.
        versionText
                .setText("当前版本: " + MapHost.getVersionName(this.getActivity()));

        // These nine registrations match the nine ids handled in onClick. A view left out here
        // never reaches onClick, and an id missing there falls to default and does nothing.
        settingsRow.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        securityButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        callRow.setOnClickListener(this);
        callRow2.setOnClickListener(this);
        inviteRow.setOnClickListener(this);

        return view;
    }

    /**
     * Sets loggedIn when the application holds a user model, otherwise clears loggedIn and shows
     * "请先登录".
     */
    public void checkLoggedIn() {
        // The cast requires the application object to be a FunAplication, otherwise a
        // ClassCastException is thrown.
        FunAplication aplication = (FunAplication) context
                .getApplicationContext();
        if (aplication.getUserModel() == null) {
            loggedIn = false;

            Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();

        } else {
            loggedIn = true;

        }
    }

    /**
     * 邀请提示的短信分享
     * 
     * @param msgText
     */
    private void shareViaSms(String msgText) {
        // No recipient follows smsto:, so the messaging app opens with only the body prefilled
        // from the sms_body extra.
        Uri smsUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        sendIntent.putExtra("sms_body", msgText);
        startActivity(sendIntent);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.button1:

            // Both branches break. A logged-out tap therefore ends with just the toast from
            // checkLoggedIn.
            checkLoggedIn();
            if (loggedIn == true) {
                intent = new Intent();
                intent.setClass(this.getActivity(), FeedBackActivity.class);
                this.getActivity().startActivity(intent);
                break;
            } else {
                break;
            }

        case R.id.button2:
            // The static flag on LyrHomeActivity is set before the check runs, so the check can
            // observe it.
            LyrHomeActivity.firstLaunch = true;
            VersionChecker.checkVersion(
                    this.getActivity(), true);
            break;

        case R.id.button3:
            // A new dialog fragment is created on every tap and shown under the tag "String".
            LogoutDialogFragment logoutDF = new LogoutDialogFragment();
            logoutDF.show(getFragmentManager(), "String");

            break;
        case R.id.button4:

            intent = new Intent();
            intent.setClass(this.getActivity(),
                    AboutActivity.class);
            this.getActivity().startActivity(intent);
            break;
        case R.id.button5:
            intent = new Intent();
            intent.setClass(this.getActivity(), Anqzx.class);
            this.getActivity().startActivity(intent);
            break;

        case R.id.rl_invite:
            String msgText = "想不想出差、旅游、休闲、聚餐都赚钱？【汇金宝】手机APP理财，助您轻松实现。注：汇金宝推出的理财产品以抵押、质押、担保对应借款项目为主。";
            shareViaSms(msgText);
            break;
        case R.id.btn_call:
            // The number is read from the view's current text at tap time, so whatever text it
            // shows becomes the tel: URI. ACTION_CALL dials directly and needs the CALL_PHONE
            // permission.
            phone = favoritesView.getText().toString();
            Intent phoneIntent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + phone));
            startActivity(phoneIntent);
            break;
        case R.id.btn_call2:
            // Same as the first call row, using the second TextView's text.
            phone2 = phoneTextView2.getText().toString();
            Intent phoneIntent2 = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + phone2));
            startActivity(phoneIntent2);
            break;
        case R.id.button6:

            intent = new Intent();
            intent.setClass(this.getActivity(),
                    ContactActivity.class);
            this.getActivity().startActivity(intent);
            break;
        default:
            break;
        }

    }

    /**
     * 退出登录对话框
     */
    @SuppressLint("ValidFragment")
    public static class LogoutDialogFragment extends DialogFragment {

        /**
         * The public no-argument constructor lets the framework recreate this DialogFragment, for
         * example after a configuration change.
         */
        public LogoutDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            android.app.Activity activity = getActivity();
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // The dialog is themed with R.style.MyDialog and gets the inflated layout as its
            // content.
            Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
            // 获取布局

            View view = inflater.inflate(R.layout.dlog_more_zhuxiao,
                    (ViewGroup) ((android.app.Activity) activity)
                            .findViewById(R.id.dialog_string));

            // Touching outside closes the dialog, with the same effect as the cancel button.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);

            View but_exit_ok = view.findViewById(R.id.but_exit_ok);

            View but_exit_no = view.findViewById(R.id.but_exit_no);

            // Both listeners receive this fragment and the dialog. Confirm needs the fragment's
            // activity, while cancel only dismisses.
            but_exit_no.setOnClickListener(new LogoutCancelListener(this, dialog));
            but_exit_ok.setOnClickListener(new LogoutConfirmListener(this, dialog));

            return dialog;
        }
    }

}

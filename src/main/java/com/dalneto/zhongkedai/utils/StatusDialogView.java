/*
 * Drives a status panel that already exists in a layout. It binds the panel's image, message, link
 * text and close button, and lets callers set success or failure styling, the message and an
 * optional link through chained setters; show then makes the panel visible. The Callback in
 * listener is package-visible, so the close and link click listeners can forward taps to it.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

public class StatusDialogView {
    View rootView;
    private ImageView statusImage;
    private TextView msgText;
    private TextView goPublishText;
    private Context context;
    private ImageButton closeButton;
    Callback listener;

    public interface Callback {
        void onGoPublish();

        void onClose();
    }

    /**
     * A null rootView falls back to the activity's dailog_status view; the close button is wired
     * at once, so closing works even before setListener.
     */
    public StatusDialogView(View rootView, Activity activity) {
        this.rootView = rootView;
        this.context = activity;
        if (this.rootView == null) {
            this.rootView = activity.findViewById(R.id.dailog_status);
        }
        this.statusImage = (ImageView) this.rootView.findViewById(R.id.img_status);
        goPublishText = (TextView) this.rootView.findViewById(R.id.tx_status_go_publem);
        this.msgText = (TextView) this.rootView.findViewById(R.id.tx_status_msg);
        closeButton = (ImageButton) this.rootView.findViewById(R.id.ic_close);
        closeButton.setOnClickListener(new StatusDialogCloseClickListener(this));
    }

    public StatusDialogView setListener(Callback listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Order matters: setSuccess(true) hides the link, so a later setMessage with a link shows it
     * again, while an earlier one is undone; false leaves the link as it was.
     */
    public StatusDialogView setSuccess(boolean status) {
        if (status) {
            this.statusImage.setImageResource(R.drawable.toubiao_chengong);
            msgText.setTextColor(context.getResources().getColor(R.color.color_default_blue));
            goPublishText.setVisibility(View.GONE);
        } else {
            msgText.setTextColor(context.getResources().getColor(R.color.color_default_red));
            this.statusImage.setImageResource(R.drawable.toubiao_shibai);
        }
        return this;
    }

    public StatusDialogView setMessage(String msg, String link) {
        this.msgText.setText(msg);
        if (!TextUtils.isEmpty(link)) {
            this.goPublishText.setVisibility(View.VISIBLE);
            this.goPublishText.setText(link);
            goPublishText.setOnClickListener(new GoPublishClickListener(this));
        }
        return this;
    }


    public StatusDialogView show() {
        rootView.setVisibility(View.VISIBLE);
        return this;
    }


}

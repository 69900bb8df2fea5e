/*
 * Shows a non-cancelable reward dialog built from a ShareTouZhi bean. show inflates dialog_touzhi,
 * fills the reward text from getFullGift, and hands the close icon and share area to click
 * listeners that receive this object. The dialog is displayed only when the bean says sharing is
 * needed; otherwise the view is built but never shown.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.beans.ShareTouZhi;

public class TouZhiShareDialog {
    private TextView rewardText;
    /**
     * dialog, activity and touzhi are package-visible, so the listeners built in show can reach
     * them through this.
     */
    BaseDialog dialog;
    BaseActivity_My activity;
    private ImageView closeIcon;
    private View shareLayout;
    ShareTouZhi touzhi;

    public TouZhiShareDialog(BaseActivity_My ac,ShareTouZhi bean){
        activity=ac;
        touzhi=bean;
    }


    public void show() {
        dialog = new BaseDialog(this.activity);
        dialog.setCancelOnTouchOutside(false);
        dialog.setCancelOnBack(false);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_touzhi, null);
        closeIcon = (ImageView) view.findViewById(R.id.img_close);
        closeIcon.setOnClickListener(new OwnerFinishClickListener(this));

        rewardText = (TextView) view.findViewById(R.id.tx_jiangli);
        rewardText.setText(touzhi.getFullGift());

        shareLayout = view.findViewById(R.id.ly_share);
        shareLayout.setOnClickListener(new ShareRedBagClickListener(this));
        if(touzhi.isNeedshare())
        {
            dialog.showWithAnimation(true, null, 0);
            dialog.setContent(view);
        }
    }

    private void openMainTab() {
        Intent intent = new Intent();
        intent.setClass(this.activity, Activity_MainTab.class);
        this.activity.startActivity(intent);
    }

}

/*
 * Hosts the red-package list in a fragment container that a two-button tab group switches. The
 * intent's "check" flag and "list" extra set the title and are handed to the first tab's fragment.
 * In check mode, backing out returns RESULT_CANCELED to the caller.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.support.v4.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.fragment.RedPackageFragment;
import com.dalneto.zhongkedai.utils.AppLog;

import java.util.ArrayList;

/**
 * <p/>
 * 红包
 */
public class Activity_Voucher extends BaseActivity_My{
    private RadioGroup tabGroup;
    boolean checkMode;
    private ArrayList<RedPackage> redPackages;
    RedPackageFragment voucherFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);

        TextView tv = (TextView) findViewById(R.id.titlebar_title);

        // Without a "list" extra, redPackages stays null, and that null is what the first tab's
        // fragment receives.
        checkMode = getIntent().getBooleanExtra("check", false);
        redPackages= (ArrayList<RedPackage>) getIntent().getSerializableExtra("list");
        if (redPackages!=null)
            AppLog.error("initview","getlist"+redPackages.size());
        tv.setText(checkMode?"选择红包":"红包");


        ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkMode){
                    // In check mode the caller receives RESULT_CANCELED with a "result" extra
                    // before the activity closes.
                    Intent returnIntent=new Intent();
                    returnIntent.putExtra("result", "lll");
                    setResult(RESULT_CANCELED,returnIntent);
                }

                exitActivity();
            }
        });
        backButton.setVisibility(View.VISIBLE);

        tabGroup= (RadioGroup) findViewById(R.id.tabgroup);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio0:
                        showTab(0);
                        break;
                    case R.id.radio1:
                        showTab(1);
                        break;
                }
            }
        });

        // The listener reacts only to later changes, so the first tab is shown explicitly.
        showTab(0);
    }


    /**
     * Each call builds a fresh fragment and replaces whatever the container holds, so switching
     * tabs does not keep the previous fragment's state. Only index 0 receives the check flag and
     * the list.
     */
    private void showTab(int index) {
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

        switch (index) {
            case 0:
                voucherFragment=new RedPackageFragment();
                voucherFragment.setData(checkMode, redPackages);
                transaction.replace(R.id.ly_pages, voucherFragment);
                break;
            case 1:
                transaction.replace(R.id.ly_pages, new RedPackageFragment());
                break;
            case 2:
                transaction.replace(R.id.ly_pages, new RedPackageFragment());
                break;
        }
        transaction.commit();
    }

}

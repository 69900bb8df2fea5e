/*
 * Handler installed as HomeFragment's static uiHandler. A message with what 0 shows a short
 * refreshing toast and reruns the fragment's auto-login. Other codes are ignored, and failures are
 * printed and swallowed.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                try {
                    Toast.makeText(fragment.getActivity(), "正在刷新数据...", 200).show();
                    fragment.autoLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

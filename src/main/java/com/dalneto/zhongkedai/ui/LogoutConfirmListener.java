/*
 * Performs logout from the confirmation dialog. It clears the application's user model and the
 * stored user preferences, starts LoginActivity, closes the dialog and finishes the hosting
 * activity.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.ui.MoreFragment.LogoutDialogFragment;

class LogoutConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    final LogoutDialogFragment fragment;

    LogoutConfirmListener(LogoutDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FunAplication aplication = (FunAplication) fragment.getActivity()
                .getApplicationContext();
        // With a null user model, MoreFragment.checkLoggedIn treats the user as logged out
        // afterwards.
        aplication.setUserModel(null);
        UserInfoPreferences preferences = new UserInfoPreferences(fragment
                .getActivity());
        preferences.clear2();

        Intent intent = new Intent();
        // Every step calls fragment.getActivity(), so this must run while the fragment is still
        // attached. The activity is finished only after the login screen has been started from it.
        intent.setClass(fragment.getActivity(), LoginActivity.class);
        fragment.getActivity().startActivity(intent);

        dialog.dismiss();
        fragment.getActivity().finish();

    }

}

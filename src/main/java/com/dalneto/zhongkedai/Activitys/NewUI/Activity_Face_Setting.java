/*
 * Lets the user switch face-recognition login on or off and shows a modify row only while it is
 * on. The on/off flag lives in FaceLockPrefs, and syncFaceLoginState copies it to the checkbox,
 * the modify row and its divider on every resume and before each toggle. toggleFaceLogin asks for
 * the login password in a dialog and compares it with the stored USER_PWD. In the branch where
 * FaceLockPrefs reports a login, a match flips the flag, updates the screen and posts the new
 * state through updateLoginStatus. That request's failure path, revertFaceLogin, restores the
 * previous flag. Clicks reach onClick and are dispatched by view id.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmero.http.LarkHttp;
import com.fenmero.http.param.HttpParams;
import com.talvelor.LockTool;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.FaceLockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.beans.FaceDetectResponseBean;
import com.dalneto.zhongkedai.utils.AutoDismissDialog;
import com.dalneto.zhongkedai.utils.LoadingDialog;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Activity_Face_Setting extends BaseActivity_My {


    /**
     * Mirrors FaceLockPrefs.isFaceOpen; only syncFaceLoginState and a confirmed toggle change it.
     */
    CheckBox faceLoginCheckBox;
    /**
     * An AutoDismissDialog used for the short error and prompt messages.
     */
    LoadingDialog toaster;
    private LinearLayout modifyLayout;
    /**
     * Divider that is shown and hidden together with modifyLayout.
     */
    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_setting);

        TextView title = (TextView) findViewById(R.id.titlebar_title);
        title.setText("人脸识别");

        ImageButton backBtn = (ImageButton) findViewById(R.id.left_button);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        backBtn.setVisibility(View.VISIBLE);

        faceLoginCheckBox = (CheckBox) findViewById(R.id.cb_face_login);
        line = findViewById(R.id.line_0);
        modifyLayout = (LinearLayout) findViewById(R.id.ll_face_login_modify);
        toaster = new AutoDismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncing on each resume picks up a flag changed elsewhere, including a rollback
        // finished while the screen was away.
        syncFaceLoginState();
    }

    @Override
    public void onClick(View v) {
        // Base-class handling runs first; the whole row and the checkbox itself both lead to the
        // same toggle.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_open_face_login:
                toggleFaceLogin();
                break;
            case R.id.cb_face_login:
                toggleFaceLogin();
                break;
            case R.id.ll_face_login_modify:
                changePassword();
                break;
            default:
                break;
        }
    }

    /**
     * 同步设置中人脸识别登陆的状态
     */
    private void syncFaceLoginState() {
        if (!FaceLockPrefs.isFaceOpen(context)) {
            faceLoginCheckBox.setChecked(false);
            setModifyVisible(false);
        } else {
            faceLoginCheckBox.setChecked(true);
            setModifyVisible(true);
        }
    }

    private void setModifyVisible(boolean visit) {
        if (visit) {
            modifyLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            modifyLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 开启/关闭 人脸识别登录
     */
    private void toggleFaceLogin() {
        // A tap on the checkbox has already flipped it; resyncing from prefs puts it back, so it
        // only changes once the password is confirmed.
        syncFaceLoginState();
        // 检测登录状态
        if (!FaceLockPrefs.isLogined(context)) {
            // Branch for when FaceLockPrefs reports no login; the password field comes from the
            // dialog_face_msg layout.
            appHelper = new UserInfoPreferences(context);
            View view = getLayoutInflater().inflate(R.layout.dialog_face_msg, null);
            final EditText text = (EditText) view.findViewById(R.id.et);
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            String USER_PWD = appHelper.getEncryptedString("USER_PWD", "");
            // An empty saved LOGIN_BEAN means no stored account, so the user is told to log in and
            // no dialog opens.
            if (TextUtils.isEmpty(appHelper.getEncryptedString("LOGIN_BEAN", ""))) {
                toaster.show(context, "请先登录账号");
            } else {
                layoutHelper.showDialog("登录密码验证", "", "确定", "取消", view, new DialogHelper.DialogCallback() {

                    @Override
                    public void onConfirm() {
                        String pwd = text.getText().toString();
                        appHelper = new UserInfoPreferences(context);
                        String saved = appHelper.getEncryptedString("USER_PWD", "");
                        // A password is accepted only if non-empty, longer than 3 characters and
                        // equal to the stored USER_PWD; "abc" fails on length before any
                        // comparison.
                        if (TextUtils.isEmpty(pwd) || pwd.length() <= 3 || !pwd.equals(saved)) {
                            toaster.show(context, "密码错误，请输入正确的登录密码");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            // Logged-in branch: a bare EditText serves as the dialog content.
            appHelper = new UserInfoPreferences(context);
            final EditText text = new EditText(context);
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            String USER_PWD = appHelper.getEncryptedString("USER_PWD", "");
            if (TextUtils.isEmpty(appHelper.getEncryptedString("LOGIN_BEAN", ""))) {
                toaster.show(context, "请先登录账号");
            } else {
                layoutHelper.showDialog("登录密码验证", "", "确定", "取消", text, new DialogHelper.DialogCallback() {

                    @Override
                    public void onConfirm() {
                        String pwd = text.getText().toString();
                        appHelper = new UserInfoPreferences(context);
                        String saved = appHelper.getEncryptedString("USER_PWD", "");
                        // Same acceptance rule as the other branch, tested for a match instead of
                        // a mismatch.
                        if (!TextUtils.isEmpty(pwd) && pwd.length() > 3 && pwd.equals(saved)) {
                            String state;
                            // The new state is the opposite of the stored flag: "1" when switching
                            // on, "0" when switching off.
                            if (FaceLockPrefs.isFaceOpen(context)) {
                                FaceLockPrefs.setFaceOpen(context, false);
                                state = "0";
                            } else {
                                FaceLockPrefs.setFaceOpen(context, true);
                                state = "1";
                            }
                            // Flipping is correct because syncFaceLoginState ran at the start of
                            // the toggle, so the box matched the old flag and now matches the new
                            // one.
                            faceLoginCheckBox.setChecked(!faceLoginCheckBox.isChecked());
                            Log.e("xyz", "checked->" + faceLoginCheckBox.isChecked());
                            setModifyVisible(faceLoginCheckBox.isChecked());
                            // Called after the local preference has already changed. A failed
                            // server reply rolls the local flag back.
                            updateLoginStatus(state);
                        } else {
                            toaster.show(context, "密码错误，请输入正确的登录密码");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * Password dialog for the modify row, using the same acceptance rule; only a wrong password
     * produces a message.
     */
    private void changePassword() {
        final EditText text = new EditText(context);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layoutHelper.showDialog("登录密码验证", null, "确定", "取消", text, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                appHelper = new UserInfoPreferences(context);
                String pwd = text.getText().toString();
                String saved = appHelper.getEncryptedString("USER_PWD", "");

                if (TextUtils.isEmpty(pwd) || pwd.length() <= 3 || !pwd.equals(saved)) {
                    toaster.show(context, "密码错误，请输入正确的登录密码");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Posts the new on/off state with the username and the locked password. The map is what is
     * sent, while the NameValuePair list exists only to compute chkval, so both must carry the
     * same fields and values.
     */
    private void updateLoginStatus(final String state) {
        String url = ApiUrls.getSetQueryFaceOnOffUrl();
        Log.e("xyz", "update login status->" + url);
        HttpParams params = new HttpParams();
        Map<String, String> map = new HashMap<>();
        map.put("action", "set");
        // The password from FaceLockPrefs goes through LockTool.getAllLockString before being sent
        // or used for chkval.
        map.put("pwd", LockTool.getAllLockString(FaceLockPrefs.getPassword(context)));
        map.put("username", FaceLockPrefs.getUsername(context));
        map.put("onOff", state);
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("action", "set"));
        nameValuePairs.add(new BasicNameValuePair("pwd", LockTool.getAllLockString(FaceLockPrefs.getPassword(context))));
        nameValuePairs.add(new BasicNameValuePair("username", FaceLockPrefs.getUsername(context)));
        nameValuePairs.add(new BasicNameValuePair("onOff", state));
        String chkValue = LockTool.GetChkValue(nameValuePairs);
        map.put("chkval", chkValue);
        params.setParams(map);
        // The reply is mapped to FaceDetectResponseBean before onSuccess sees it; onStart does
        // nothing.
        LarkHttp.build(getApplicationContext())
                .setHttpParams(params)
                .mappingTo(FaceDetectResponseBean.class)
                .setRequestCallback(new LarkHttp.RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        FaceDetectResponseBean bean = (FaceDetectResponseBean) o;
                        // Success is only logged. Any other reply, or an error from onError,
                        // restores the previous local state and tells the user.
                        if ("success".equals(bean.message.type)) {
                            Log.e("xyz", "更新状态成功");
                        } else {
                            revertFaceLogin(state);
                        }
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        // The error text is only logged; the user sees the generic message from
                        // revertFaceLogin.
                        Log.e("xyz", s);
                        revertFaceLogin(state);
                    }
                })
                .post(url);
    }

    /**
     * state is the value just sent, so the flag is set to its opposite: sending "1" sets it back
     * to off and sending "0" back to on. The checkbox and modify row are then resynced from prefs
     * and the retry message is shown.
     */
    private void revertFaceLogin(String state) {
        FaceLockPrefs.setFaceOpen(context, !"1".equals(state));
        syncFaceLoginState();
        toaster.show(context, "设置失败，请稍后重试");
    }
}

/*
 * Checks an old payment password and a new one entered twice when the next button is pressed.
 * onCreate binds the title bar, the back button and the three fields. onClick reads and trims
 * them, then validates emptiness, length and equality in that order, showing one toast and
 * returning at the first failure.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;

/**
 * 修改支付密码
 */
public class Activity_Pay_PWD_Reset extends BaseActivity_My {

    private EditText oldPwdEdit, newPwdEdit, newPwdReEdit;

    /**
     * Trimmed copies of the inputs, refreshed on every press of the next button.
     */
    private String oldPwd, newPwd, newPwdRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_reset);
        ((TextView) findViewById(R.id.titlebar_title)).setText("修改支付密码");
        ImageButton button = (ImageButton) findViewById(R.id.left_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        button.setVisibility(View.VISIBLE);

        oldPwdEdit = (EditText) findViewById(R.id.et_pwd_old);
        newPwdEdit = (EditText) findViewById(R.id.et_pwd_new);
        newPwdReEdit = (EditText) findViewById(R.id.et_pwd_new_re);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Because of trim, a field holding only spaces fails the emptiness checks below.
                oldPwd = oldPwdEdit.getText().toString().trim();
                newPwd = newPwdEdit.getText().toString().trim();
                newPwdRe = newPwdReEdit.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwdRe)) {
                    showToast("请输入重复新密码");
                    return;
                }
                // The 8 to 20 character rule is applied to the repeated entry only, before the
                // match check: repeat "abc" gets the length toast even if the first entry differs.
                if (newPwdRe.length() < 8 || newPwdRe.length() > 20) {
                    showToast("新密码必须是8-20");
                    return;
                }
                // This is reached only with a valid-length repeat, so passing it also puts the
                // first entry in range.
                if (!newPwd.equals(newPwdRe)) {
                    showToast("两次输入的密码不一致");
                    return;
                }

                break;
            default:
                break;
        }
    }
}

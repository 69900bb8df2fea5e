/*
 * Collects a verification code and a new payment password entered twice, and checks them when the
 * next button is pressed. onCreate binds the title bar, the back button and the input fields.
 * onClick reads and trims every field, then runs the checks in a fixed order, showing one toast
 * and stopping at the first check that fails.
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

public class Activity_Pay_PWD_Follow extends BaseActivity_My {

    private TextView phoneText;
    private EditText codeEdit, newPwdEdit, newPwdReEdit;

    /**
     * Trimmed copies of the inputs, overwritten on each press of the next button.
     */
    private String code, newPwd, newPwdRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_follow);
        ((TextView) findViewById(R.id.titlebar_title)).setText("修改支付密码");
        ImageButton button = (ImageButton) findViewById(R.id.left_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        button.setVisibility(View.VISIBLE);

        phoneText = (TextView) findViewById(R.id.tx_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        newPwdEdit = (EditText) findViewById(R.id.et_pwd_new);
        newPwdReEdit = (EditText) findViewById(R.id.et_pwd_new_re);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handler runs first; only btn_next is handled here.
        switch (v.getId()) {
            case R.id.btn_next:
                // Trimming means surrounding spaces do not count, so a field of only spaces is
                // treated as empty.
                code = codeEdit.getText().toString().trim();
                newPwd = newPwdEdit.getText().toString().trim();
                newPwdRe = newPwdReEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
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
                // Only the repeated entry is length-checked, and this happens before the match
                // check: new "12345678" with repeat "1234567" (7 characters) gets the length
                // toast, not the mismatch toast.
                if (newPwdRe.length() < 8 || newPwdRe.length() > 20) {
                    showToast("新密码必须是8-20");
                    return;
                }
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

/*
 * Collects a user's real name, bank, branch location, card number and reserved phone number, then
 * passes them to CardCodeDialog for the next step. On creation it starts two background requests
 * that fill bankList and cityList. The bank and city pickers read those lists, and their callbacks
 * store bankId, provinceCode and cityCode. The next-button handler sends those values on with the
 * typed fields. The "isbindcard" extra decides whether leaving simply finishes (standalone
 * bind-card screen) or returns to MainTabActivity (registration flow).
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.MainTabActivity;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankInfo;
import com.dalneto.zhongkedai.beans.Citys;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.BankSelectDialog;
import com.dalneto.zhongkedai.utils.CardCodeDialog;
import com.dalneto.zhongkedai.utils.CityPicker;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Reg4_New extends BaseActivity_My {
    private TextView hintView;
    private TextView titleView;
    private View rootView;
    private ImageView statusIcon;
    private boolean openStatus;
    EditText nameEdit;
    private EditText bankNumEdit;
    private EditText phoneEdit;
    private String realName;
    private String bankCardNum;
    private String phoneNum;
    private String bankName;
    private String address;
    /**
     * Filled by FetchBanksTask by appending, and read by the bank picker, which refuses to open
     * while it is empty.
     */
    List<BankInfo> bankList = new ArrayList<BankInfo>();
    TextView bankView;
    TextView addressView;
    /**
     * Set from the "isbindcard" extra, default false; it changes the title bar, hides the
     * registration progress layout and selects the back behaviour.
     */
    boolean bindCardMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg4_new);
        openStatus = getIntent().getBooleanExtra("status", true);
        bindCardMode = getIntent().getBooleanExtra("isbindcard",false);
        ImageButton back = (ImageButton) findViewById(R.id.left_button);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In bind mode the screen just finishes and returns to its caller. Otherwise it
                // starts MainTabActivity with CLEAR_TOP, which removes activities above an
                // existing instance, and sets the "enter" extra to 2 for that activity to read.
                if(bindCardMode){
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.setClass(context, MainTabActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("enter", 2);
                    startActivity(intent);
                    finish();
                }
            }
        });
        back.setVisibility(View.VISIBLE);
        // Bind mode reuses the registration layout, so it gets its own title and the registration
        // step indicator is hidden.
        if (bindCardMode) {
            TextView title = (TextView)findViewById(R.id.titlebar_title);
            title.setText("绑定银行卡");
            title.setVisibility(View.VISIBLE);
            (findViewById(R.id.ly_regstatus)).setVisibility(View.GONE);

        }
        bankView = (TextView) findViewById(R.id.et_bank);
        addressView = (TextView) findViewById(R.id.et_address);
        nameEdit = (EditText) findViewById(R.id.et_name);
        bankNumEdit = (EditText) findViewById(R.id.et_banknum);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        // If loginBean is not yet set, the exception is swallowed and the name stays empty;
        // onResume fills it again from the login callback.
        try {

            nameEdit.setText(FunAplication.loginBean.getName());
        } catch (Exception e) {
        }
        // The two requests run independently; until each list is non-empty, its picker shows a
        // load-failure toast instead of opening.
        new FetchBanksTask().startTask();
        new FetchCitiesTask().startTask();
    }

    class FetchBanksTask extends BaseAsyncTask {
        @Override
        protected void onPreExecute() {

        }

        protected JSONObject fetchBanks(Object... params) {
            return ApiRequests.getBankList();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchBanks(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject object = (JSONObject) result;
            handleBankResult(object);
        }

        protected void handleBankResult(JSONObject object) {

            // A null response leaves bankList empty. Banks are added only when flag is "success",
            // and a missing key or bad array is only printed.
            if (object != null) {
                try {
                    String content = object.toString().trim();

                    if ("success".equals(object.getString("flag"))) {
                        ArrayList<BankInfo> resultList = (ArrayList<BankInfo>) JsonMapper
                                .fromJsonArray(BankInfo.class, object.getJSONArray("banks"));
                        bankList.addAll(resultList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Province entries parsed from the "provinces" array and handed whole to CityPicker.
     */
    private List<Citys> cityList = new ArrayList<Citys>();
    /**
     * Set only by the city picker callback, so they stay null until the user picks a location.
     */
    String provinceCode;
    String cityCode;

    class FetchCitiesTask extends BaseAsyncTask {
        @Override
        protected void onPreExecute() {

        }

        protected JSONObject fetchCities(Object... params) {
            return ApiRequests.getProvinceCity();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchCities(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject object = (JSONObject) result;
            handleCityResult(object);
        }

        protected void handleCityResult(JSONObject object) {

            if (object != null) {
                try {
                    String content = object.toString().trim();
                    if ("success".equals(object.getString("flag"))) {
                        // Cleared first, so a successful response replaces the list rather than
                        // adding duplicates.
                        cityList.clear();
                        ArrayList<Citys> resultList = (ArrayList<Citys>) JsonMapper
                                .fromJsonArray(Citys.class, object.getJSONArray("provinces"));
                        cityList.addAll(resultList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                realName = nameEdit.getText().toString().trim();
                bankCardNum = bankNumEdit.getText().toString().trim();
                phoneNum = phoneEdit.getText().toString().trim();
                bankName = bankView.getText().toString().trim();
                address = addressView.getText().toString().trim();
                // Checks run in the order name, bank, address, card, phone; the first empty field
                // shows its toast and breaks out, so one tap shows at most one message and never
                // opens the dialog.
                if (TextUtils.isEmpty(realName)) {
                    showToast("真实姓名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(bankName)) {
                    showToast("请选择开户行");
                    break;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请选择开户地址");
                    break;
                }
                if (TextUtils.isEmpty(bankCardNum)) {
                    showToast("银行卡号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("预留手机号不能为空");
                    break;
                }

                CardCodeDialog dialog = new CardCodeDialog();
                // bankId, provinceCode and cityCode come from the picker callbacks, not from the
                // text fields checked above.
                dialog.show(this, bankId, bankCardNum, provinceCode, cityCode, phoneNum, bindCardMode);
                break;

            case R.id.ly_check_bank:
                if (bankList == null || bankList.size() == 0) {
                    showToast("银行数据加载失败，请退出重试！");
                    break;
                }
                BankSelectDialog selectDialog = new BankSelectDialog(Activity_Reg4_New.this, "0");
                selectDialog.show(bankList, new BankSelectDialog.OnBankSelectListener() {
                    @Override
                    public void onBankSelected(int bankIndex) {
                        if (bankList == null || bankList.size() == 0) {
                            return;
                        }
                        // bankIndex indexes bankList: the name is shown in the field and the id is
                        // kept for submission.
                        bankView.setText(bankList.get(bankIndex).getName());
                        bankId = bankList.get(bankIndex).getId();
                    }
                });
                break;

            case R.id.ly_check_city:
                if (cityList.size() == 0) {
                    showToast("城市数据加载失败，请退出重试！");
                    break;
                }
                CityPicker mCityPicker = new CityPicker(context);
                mCityPicker.showPicker(cityList);
                mCityPicker.setOnAddressSelectedListener(new com.dalneto.zhongkedai.utils.CityPicker.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(String province, String city, String provinceCode, String cityCode) {
                        addressView.setText(province + "," + city);
                        // Qualified with the outer instance because the callback parameters shadow
                        // the fields of the same name.
                        Activity_Reg4_New.this.provinceCode = provinceCode;
                        Activity_Reg4_New.this.cityCode = cityCode;
                    }
                });
                break;
        }
    }

    /**
     * Null until a bank is picked; written by the bank picker callback.
     */
    String bankId;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and refills the name in the callback whether or not
        // login succeeded; a missing loginBean is again swallowed.
        LoginManager.login(context, new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success, String message) {
                try {
                    nameEdit.setText(FunAplication.loginBean.getName());
                } catch (Exception e) {
                }
            }

        });
    }

    @Override
    public void exitActivity() {
        if(bindCardMode){
            finish();
        }else {
            Intent intent = new Intent();
            intent.setClass(context, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("enter", 2);
            startActivity(intent);
            finish();
        }

    }

}

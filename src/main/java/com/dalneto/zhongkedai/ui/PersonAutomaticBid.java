/*
 * Lets the user view and edit automatic bidding settings: interest rate range, period range, bid
 * amount, reserved amount and an on/off state. On creation it reads the user id and stored balance
 * from the userinfo preferences, and FetchBidConfigTask then loads the saved settings from the
 * server into the labels and edit fields. The range and state labels are changed through popup
 * dropdowns built by showDropdown. The save button parses the label texts back into numbers,
 * checks the amount against the stored balance and runs SaveBidConfigTask, which posts them as a
 * form and on success lowers the stored balance by the bid amount. Both tasks share one progress
 * dialog field.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.SpinnerItemAdapter;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.SummaryBean;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonAutomaticBid extends BaseActivity implements View.OnClickListener {

    private TextView titleView18;
    /**
     * Holds the latest dropdown; each showDropdown call replaces it, and the item listener
     * dismisses whatever this refers to at click time.
     */
    PopupWindow dropdownPopup;
    private LinearLayout interestLayout;
    private LinearLayout interestLayout2;
    private LinearLayout periodLayout;
    private LinearLayout periodLayout2;
    private LinearLayout stateLayout;
    private ListView dropdownList;
    /**
     * Set by onClick just before showDropdown, which reads this field instead of taking the
     * adapter as a parameter.
     */
    private SpinnerItemAdapter dropdownAdapter;

    private TextView interestMinLabel;  //年利率下拉菜单
    private TextView interestMaxLabel;
    private TextView periodMinLabel;    //期数下拉菜单
    private TextView periodMaxLabel;
    private TextView stateLabel;        //状态下拉菜单
    private TextView balanceLabel;      //可用资金
    private Button saveButton;

    private EditText amountEdit;
    private EditText reserveEdit;

    /**
     * The request values below are filled by the save branch of onClick on the main thread and
     * read by SaveBidConfigTask.doInBackground; they hold bare numbers without the % or 个月 suffix.
     */
    private String interestMin;
    private String interestMax;
    private String periodMin;
    private String periodMax;
    private String amount;
    private String reserve;
    /**
     * True only when the state label reads exactly 开启.
     */
    private boolean enabled;

    /**
     * Shared by both tasks: each onPreExecute overwrites it and each onPostExecute dismisses the
     * current value.
     */
    private ProgressDialog progressDialog;

    /**
     * Last settings bean received by FetchBidConfigTask; only that task reads it.
     */
    private SummaryBean bidConfig;
    private List<String> pendingOptions;

    private ArrayList<String> interestOptions;       //年利率下拉菜单选项
    private ArrayList<String> interestOptions2;
    private ArrayList<String> periodOptions;        //期数下拉菜单选项
    private ArrayList<String> periodOptions2;
    private ArrayList<String> stateOptions;         //状态下拉菜单选项

    //保存从本地得到的用户id和账户余额
    private Long userId;
    /**
     * Read once in onCreate with default "0". The save check compares against it and
     * SaveBidConfigTask subtracts from it, but neither writes the result back to this field.
     */
    private String remainingBalance;
    private String unusedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_automatic_bid);

        titleView18 = (TextView) findViewById(R.id.tv1_title);
        titleView18.setText("自动投标");

        SharedPreferences spUserInfo = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Defaults to 0 when no id is stored; this value goes into both request URLs and the id
        // form field.
        userId = spUserInfo.getLong("userid", 0);  //获取用户id
        remainingBalance = spUserInfo.getString("remainBanacle", "0");//获取用户余额
        // initViews must run before the balance label is set, since it looks the label up.
        initViews();

        balanceLabel.setText("￥" + remainingBalance);
        // Starts the asynchronous fetch; the labels and edit fields keep their layout contents
        // until its onPostExecute fills them.
        loadBidConfig();  //页面加载后载入配置信息
    }

    /**
     * Binds the five dropdown rows, their labels, the two edit fields and the save button, and
     * sends all six clicks to onClick.
     */
    private void initViews() {
        interestLayout = (LinearLayout) findViewById(R.id.ll_spinnerid_interest);
        interestLayout2 = (LinearLayout) findViewById(R.id.ll1_spinnerid_interest);
        periodLayout = (LinearLayout) findViewById(R.id.ll_spinnerid_period);
        periodLayout2 = (LinearLayout) findViewById(R.id.ll1_spinnerid_period);
        stateLayout = (LinearLayout) findViewById(R.id.ll_spinnerid_state);

        interestMinLabel = (TextView) findViewById(R.id.tv_spinnerid_interest);
        interestMaxLabel = (TextView) findViewById(R.id.tv1_spinnerid_interest);
        periodMinLabel = (TextView) findViewById(R.id.tv_spinnerid_period);
        periodMaxLabel = (TextView) findViewById(R.id.tv1_spinnerid_period);
        stateLabel = (TextView) findViewById(R.id.tv1_state);
        balanceLabel = (TextView) findViewById(R.id.tv_available_balance);
        saveButton = (Button) findViewById(R.id.but_save_update);

        amountEdit = (EditText) findViewById(R.id.et_available_balance);
        reserveEdit = (EditText) findViewById(R.id.et_reserved_amount);

        pendingOptions = new ArrayList<String>();
        interestLayout.setOnClickListener(this);
        interestLayout2.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        periodLayout2.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // Each dropdown branch rebuilds its option list and adapter on every click, then opens the
        // popup under the tapped row.
        switch (v.getId()) {
            case R.id.ll_spinnerid_interest://收益率
                interestOptions = new ArrayList<String>();
                // Fifteen options, 10% to 24%, each two digits plus %, so the save branch can keep
                // the first two characters.
                for (int i = 10; i < 25; i++) {
                    interestOptions.add(new StringBuilder(String.valueOf(i)).append("%").toString());
                }

                dropdownAdapter = new SpinnerItemAdapter(this, interestOptions);
                showDropdown(interestLayout, interestMinLabel, interestLayout, interestOptions);
                break;

            case R.id.ll1_spinnerid_interest://收益率
                interestOptions2 = new ArrayList<String>();
                for (int i = 10; i < 25; i++) {
                    interestOptions2.add(new StringBuilder(String.valueOf(i)).append("%").toString());
                }

                dropdownAdapter = new SpinnerItemAdapter(this, interestOptions2);
                showDropdown(interestLayout2, interestMaxLabel, interestLayout2, interestOptions2);
                break;
            case R.id.ll_spinnerid_period://期数
                periodOptions = new ArrayList<String>();
                // Ten options, 3个月 to 12个月; one-digit months give a three-character label and
                // two-digit months four characters, which the save branch uses to drop the suffix.
                for (int i = 3; i < 13; i++) {
                    periodOptions.add(new StringBuilder(String.valueOf(i)).append("个月").toString());
                }

                dropdownAdapter = new SpinnerItemAdapter(this, periodOptions);
                showDropdown(periodLayout, periodMinLabel, periodLayout, periodOptions);
                break;
            case R.id.ll1_spinnerid_period://期数
                periodOptions2 = new ArrayList<String>();
                for (int i = 3; i < 13; i++) {
                    periodOptions2.add(new StringBuilder(String.valueOf(i)).append("个月").toString());
                }

                dropdownAdapter = new SpinnerItemAdapter(this, periodOptions2);
                showDropdown(periodLayout2, periodMaxLabel, periodLayout2, periodOptions2);
                break;
            case R.id.ll_spinnerid_state://状态
                stateOptions = new ArrayList<String>();
                // The save branch compares the label only with 开启, so any other text counts as
                // off.
                stateOptions.add("开启");
                stateOptions.add("关闭");
                dropdownAdapter = new SpinnerItemAdapter(this, stateOptions);
                showDropdown(stateLayout, stateLabel, stateLayout, stateOptions);
                break;
            case R.id.but_save_update://保存更新
                interestMin = interestMinLabel.getText().toString();
                // Keeps the first two characters, e.g. "15%" becomes "15".
                interestMin = interestMin.substring(0, 2);

                interestMax = interestMaxLabel.getText().toString();
                interestMax = interestMax.substring(0, 2);

                periodMin = periodMinLabel.getText().toString();
                // Removes 个月 by length: "3个月" has length 3 and yields "3", "12个月" has length 4 and
                // yields "12".
                if (periodMin.length() == 3) {
                    periodMin = periodMin.substring(0, 1);
                } else
                    periodMin = periodMin.substring(0, 2);

                periodMax = periodMaxLabel.getText().toString();
                if (periodMax.length() == 3) {
                    periodMax = periodMax.substring(0, 1);
                } else {
                    periodMax = periodMax.substring(0, 2);
                }

                String stateString = stateLabel.getText().toString();
                if ("开启".equals(stateString))
                    enabled = true;
                else
                    enabled = false;

                amount = amountEdit.getText().toString();
                reserve = reserveEdit.getText().toString();
                // Checks run in order: amount present, then reserve present, then amount not above
                // the stored balance. The save task starts only when all three pass, and each
                // failure shows its own warning toast.
                if (!("".equals(amount)) && !(amount.equals(null))) {
                    if (!("".equals(reserve)) && !(reserve.equals(null))) {
                        // Both sides are parsed as doubles: amount "5000" against balance
                        // "3000.00" gives 5000 > 3000 and the insufficient-funds toast, while
                        // "3000" is equal and allowed.
                        if (!(("".equals(amount))) && !(("".equals(remainingBalance))) && Double.parseDouble(amount) > Double.parseDouble(remainingBalance)) {
                            ToastHelper.showToast(R.drawable.tips_warning, "可用资金不足", this);
                        } else {
                            saveBidConfig();
                        }
                    } else {
                        ToastHelper.showToast(R.drawable.tips_warning, "请输入保留金额", this);
                    }
                } else {
                    ToastHelper.showToast(R.drawable.tips_warning, "请输入投标金额", this);
                }

                break;
        }

    }

    /**
     * 下拉菜单
     */
    public void showDropdown(View anchor, final TextView targetLabel,
                             final LinearLayout layout, final ArrayList<String> options) {

        // Reads the adapter from dropdownAdapter, so callers must set it first. The popup is as
        // wide as the tapped row and drops below the anchor; every call here passes the same row
        // as anchor and layout.
        baseLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.mypinner_dropdown, null);

        dropdownList = (ListView) baseLayout.findViewById(R.id.listView);
        dropdownList.setAdapter(dropdownAdapter);

        dropdownPopup = new PopupWindow(anchor);
        dropdownPopup.setWidth(layout.getWidth());
        dropdownPopup.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable with outside-touchable and focusable set lets a tap outside or the
        // back key close the popup, which fires the dismiss listener below.
        dropdownPopup.setBackgroundDrawable(new BitmapDrawable());

        dropdownPopup.setOutsideTouchable(true);
        dropdownPopup.setFocusable(true);

        dropdownPopup.setContentView(baseLayout);
        dropdownPopup.showAsDropDown(anchor, 0, 0);

        dropdownPopup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() { // 下拉菜单消失事件
                // Takes the row's second child as the ImageView arrow and resets it to point down
                // on every dismissal, whether by choosing an item or by tapping outside.
                View arr_drop = layout.getChildAt(1);

                ImageView arr = (ImageView) arr_drop;
                arr.setImageResource(R.drawable.arrow_down);

            }
        });

        dropdownList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Copies the chosen text into the label unchanged; the save branch later parses
                // this text, so the options and that parsing must keep one format.
                targetLabel.setText(options.get(position));

                dropdownPopup.dismiss();
            }
        });
    }

    /**
     * The catch only sees exceptions thrown while creating or starting the task on this thread;
     * failures inside doInBackground happen on a worker thread and never reach it.
     */
    private void loadBidConfig() {
        try {
            FetchBidConfigTask task = new FetchBidConfigTask();
            task.execute();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }


    /**
     * Same launch pattern as loadBidConfig; the task reads the request fields that the save branch
     * of onClick has just set.
     */
    private void saveBidConfig() {
        try {
            SaveBidConfigTask task = new SaveBidConfigTask();
            task.execute();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Posts the settings and on a success flag updates the stored balance; the progress dialog is
     * shown before the request and dismissed after every outcome, a null result included.
     */
    class SaveBidConfigTask extends AsyncTask<Object, Object, Object> {

        //开始AsyncTask时
        @Override
        protected void onPreExecute() {
            //显示进度对话框
            progressDialog = ProgressDialog.show(PersonAutomaticBid.this, null, "正在获取中....");
        }

        @Override
        protected Object doInBackground(Object... params) {
            //表单参数列表，存放了键值对
            List<NameValuePair> registerList = new ArrayList<NameValuePair>();
            // userId + "" and enabled + "" turn the long and the boolean into text, e.g. "true" or
            // "false" for enabled.
            registerList.add(new BasicNameValuePair("id", userId + ""));
            registerList.add(new BasicNameValuePair("amount", amount));
            registerList.add(new BasicNameValuePair("interestRateMinimum", interestMin));
            registerList.add(new BasicNameValuePair("interestRateMaximum", interestMax));
            registerList.add(new BasicNameValuePair("periodMinimum", periodMin));
            registerList.add(new BasicNameValuePair("periodMaximum", periodMax));
            registerList.add(new BasicNameValuePair("reserve", reserve));
            registerList.add(new BasicNameValuePair("enabled", enabled + ""));
            String resultString = "";
            //http请求，向ApiUrls.getAutoInvestmentSettingUrl(userId)提交表单，获取返回值
            resultString = HttpRequester.postForm(ApiUrls.getAutoInvestmentSettingUrl(userId), registerList);
            Log.i("asd", "result:" + resultString);
            return resultString;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result skips parsing and shows no message; only the dialog is dismissed
            // below.
            if (result == null) {

            } else {
                try {
                    //将返回结果转化成String
                    String json = result.toString().trim();
                    //json解析。获得IEntiy实例对象
                    IEntity re = JsonUtils.fromJson(json, IEntity.class);
                    //获得返回状态
                    String flag = re.getFlag();

                    // Only the flags success and error produce a toast; any other flag passes
                    // silently, and any exception while parsing shows the busy toast instead.
                    if ("success".equals(flag)) {
                        ToastHelper.showToast(R.drawable.tips_smile, "修改成功", PersonAutomaticBid.this);
                        //记录可用资金操作
                        SharedPreferences spUserInfo = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor userInfoEditor = spUserInfo.edit();

                        // BigDecimal keeps the decimal text exact: balance "3000.00" minus amount
                        // "500" is stored as "2500.00". Because remainingBalance itself is
                        // unchanged, another save on this screen subtracts from the original value
                        // again.
                        BigDecimal bidMount = new BigDecimal(amount);//投标金额
                        userInfoEditor.putString("remainBanacle", "" + new BigDecimal(remainingBalance).subtract(bidMount));//余额减去投标金额后存入sp
                        userInfoEditor.commit();//记得提交
                    } else if ("error".equals(flag)) {
                        //获取信息失败，显示Toast，原因是：json实体文件的message获取信息错误原因
                        ToastHelper.showToast(R.drawable.tips_warning, re.getMessage().getCont(), PersonAutomaticBid.this);
                    }
                } catch (Exception ex) {
                    ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", PersonAutomaticBid.this);
                }
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    //异步加载自动投标配置
    class FetchBidConfigTask extends AsyncTask<Object, Object, Object> {

        //开始AsyncTask时
        @Override
        protected void onPreExecute() {
            //显示进度对话框
            progressDialog = ProgressDialog.show(PersonAutomaticBid.this, null, "正在获取中....");
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Runs on the worker thread and returns the raw response text for onPostExecute to
            // parse.
            String resultString = "";
            //http请求，向ApiUrls.getAutoInvestmentUrl(userId)发送请求，获取返回值

            resultString = HttpRequester.get(ApiUrls.getAutoInvestmentUrl(userId));

            Log.i("asd", "result:" + resultString);

            return resultString;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Null, the literal text null or an empty body counts as no data: nothing is filled
            // and only the dialog is dismissed.
            if (result == null || "null".equals(result) || "".equals(result)) {

            } else {
                try {
                    //将返回结果转化成String
                    String json = result.toString().trim();
                    //json解析。获得IEntiy实例对象
                    IEntity<SummaryBean> re = JsonUtils.fromJson(json, IEntity.class);
                    //获得返回状态
                    String flag = re.getFlag();

                    // On success the bean's fields are copied into the views, each rounded with
                    // setScale(2, 4), where 4 is BigDecimal.ROUND_HALF_UP.
                    if ("success".equals(flag)) {
                        bidConfig = re.getBean();
                        if (bidConfig != null && !"".equals(bidConfig)) {

                            //得到bidconfig，分别加载到界面
                            String balance = String.format("%.2f", bidConfig.getBalance().setScale(2, 4).doubleValue());
                            // The balance goes into the bid amount field with two decimals, e.g.
                            // 1234.5 becomes "1234.50".
                            amountEdit.setText(balance); //余额
                            
                            double total = bidConfig.getTotal().setScale(2, 4).doubleValue();
                            // total becomes the minimum interest label with no decimals, e.g. 12.6
                            // keeps 12.60 and prints "13%"; the save branch reads this back as its
                            // first two characters.
                            interestMinLabel.setText(new StringBuilder(String.format("%.0f", total)).append("%").toString()); //收益率total-fee
                            
                            // fee fills the maximum interest label the same way.
                            double fee = bidConfig.getFee().setScale(2, 4).doubleValue();
                            interestMaxLabel.setText(new StringBuilder(String.format("%.0f", fee)).append("%").toString());
                            
                            // period and pageCount fill the minimum and maximum period labels,
                            // with the 个月 suffix that the save branch strips by length.
                            periodMinLabel.setText(bidConfig.getPeriod() + "个月"); //期数period-pageCount
                            periodMaxLabel.setText(bidConfig.getPageCount() + "个月");

                            double rate = bidConfig.getRate().setScale(2, 4).doubleValue();
                            // rate fills the reserved amount field with two decimals.
                            reserveEdit.setText(String.format("%.2f", rate));//保留金额rate
                            // Writes the exact strings the save branch compares, so this label
                            // decides enabled on the next save.
                            if (bidConfig.getEnabled()) {
                                //开关enabled
                                stateLabel.setText("开启");
                            } else {
                                stateLabel.setText("关闭");
                            }

                        }
                    } else if (flag != null && "error".equals(flag)) {
                        //获取信息失败，显示Toast，原因是：json实体文件的message获取信息错误原因
                        ToastHelper.showToast(R.drawable.tips_warning, re.getMessage().getCont(), PersonAutomaticBid.this);
                    }
                } catch (Exception ex) {
                    // Any exception while parsing or filling the views shows the busy toast, and
                    // the dialog is still dismissed afterwards.
                    ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", PersonAutomaticBid.this);
                }
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

}

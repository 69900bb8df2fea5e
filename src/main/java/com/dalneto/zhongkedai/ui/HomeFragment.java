/*
 * Home screen fragment. It shows an ad banner carousel and a logged-in or logged-out panel with
 * the stored name and balance, and it reveals a wireless-settings button when offline. When the
 * view is created, it sends the user to login if no credentials are stored. If a gesture password
 * exists and the application holds no user, it sends them to gesture verification instead.
 * Otherwise it may start a background auto-login. LoginTask posts the stored credentials and, on
 * success, writes profile fields into the "userinfo" preferences that onResume displays.
 * AdLoadTask fetches banner paths, builds full URLs and caches them in DataCache, so later view
 * creations skip the request. A static handler lets code elsewhere request another auto-login with
 * message 0.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.dalneto.zhongkedai.Activitys.Activity_Creating;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.ImageAdapter;
import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.HomeBannerBean;
import com.dalneto.zhongkedai.model.BasicBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.model.PaymentInfo;
import com.dalneto.zhongkedai.utils.ImageCacheManager;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;
import com.dalneto.zhongkedai.widget.banner.CircleFlowIndicator;
import com.dalneto.zhongkedai.widget.banner.ViewFlow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private TextView moneyText;
    private TextView nameText;
    private LinearLayout loginNoLayout;
    private LinearLayout transferLayout;
    private LinearLayout projectLayout;
    private LinearLayout loginYesLayout;
    private ViewFlow adPager;
    private ImageAdapter adAdapter;
    private Context context;
    /**
     * Full banner image URLs. They come either from DataCache under "adbeans" or from AdLoadTask's
     * response.
     */
    private String[] adUrls;
    private LayoutInflater inflater;
    private CircleFlowIndicator pageIndicator;
    private ProgressDialog progressDialog;
    private ImageLoader imageLoader = ImageCacheManager.getInstance().getImageLoader();
    UserInfoPreferences userPrefs;
    /**
     * Static, and replaced on every onCreateView with a HomeHandler bound to the newest fragment
     * instance. Messages therefore reach whichever view was created last.
     */
    public static Handler uiHandler;
    private DataCache appCache;
    private Button wifiButton;

    /**
     * Returns true only when the context is non-null, an active network exists and that network
     * reports itself available. A null context or no active network gives false.
     */
    public boolean isNetworkAvailable(Context context) {

        if (context != null) {

            ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo nwi = manger.getActiveNetworkInfo();

            if (nwi != null) {

                return nwi.isAvailable();

            }

        }

        return false;

    }

    public HomeFragment() {
        // The batching delay is set on the loader obtained from ImageCacheManager when the
        // fragment is constructed.
        imageLoader.setBatchedResponseDelay(100);
        appCache = DataCache.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The panel is chosen by whether the application holds a user model. The name and balance
        // are read from the "userinfo" preferences that LoginTask writes. Before any successful
        // login they fall back to "", so the balance shows just "￥". The view fields used here are
        // assigned in onCreateView, which runs before onResume.
        if (((FunAplication) getActivity().getApplicationContext()).getUserModel() == null) {
            loginYesLayout.setVisibility(View.GONE);
            loginNoLayout.setVisibility(View.VISIBLE);
        } else {//如果BasicBean存在绑定用户信息
            SharedPreferences hisData = getActivity().getSharedPreferences("userinfo", 0);
            String userName = hisData.getString("username", "");
            String moneyRemain = hisData.getString("remainBanacle", "");
            loginYesLayout.setVisibility(View.VISIBLE);
            loginNoLayout.setVisibility(View.GONE);
            nameText.setText(userName);
            moneyText.setText("￥" + moneyRemain);
        }
        // This check is repeated on every resume. When offline, the toast is shown again each time
        // and the button's listener is reattached.
        if (isNetworkAvailable(getActivity())) {
            wifiButton.setVisibility(View.GONE);
        } else {
            Toast.makeText(getActivity(), "网络已断开，请连接！！", Toast.LENGTH_LONG).show();
            wifiButton.setVisibility(View.VISIBLE);
            wifiButton.setOnClickListener(new WirelessSettingsClickListener(this));
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        uiHandler=new HomeHandler(this);
        View view = inflater.inflate(R.layout.lyrhome_fragment, container,
                false);
        this.inflater = inflater;
        this.context = getActivity();
        wifiButton= (Button) view.findViewById(R.id.btn_wifi);
        adPager = (ViewFlow) view.findViewById(R.id.pager);
        pageIndicator = (CircleFlowIndicator) view
                .findViewById(R.id.page_indicator_other);
        adPager.setFlowIndicator(pageIndicator);
        adPager.setTimeSpan(4500);
        adPager.setSelection(3000);
        adAdapter = new ImageAdapter(getActivity());
        adPager.setAdapter(adAdapter);
        // A null value means no ads have been cached yet. In that case the request starts and the
        // side buffer is set to 3 until AdLoadTask replaces it with the real count. With a cached
        // array, its length is used and auto flow starts at once.
        adUrls = appCache.stringArrayCache.get("adbeans");
        if (adUrls == null) {
            loadAds();
            adPager.setmSideBuffer(3); // 初始化显示图片数
        } else {
            adPager.setmSideBuffer(adUrls.length); // 初始化显示图片数
            adPager.startAutoFlow();
            adAdapter.setUrls(adUrls);
        }
        // These lookups must stay in onCreateView, because onResume and onClick depend on the
        // views being assigned.
        moneyText = (TextView) view.findViewById(R.id.tv_home_money);
        nameText = (TextView) view.findViewById(R.id.tv_home_name);
        loginNoLayout = (LinearLayout) view.findViewById(R.id.ll_login_no);
        transferLayout = (LinearLayout) view.findViewById(R.id.ll_zhuanrang);
        projectLayout = (LinearLayout) view.findViewById(R.id.ll_xiangmu);
        loginYesLayout = (LinearLayout) view.findViewById(R.id.ll_login_yes);
        loginNoLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        loginYesLayout.setOnClickListener(this);

        // The gesture password is stored under "GUE_PWD". A missing key gives "", which counts as
        // no gesture set.
        String GuePwd = getActivity().getSharedPreferences("GUE_PWD", getActivity().MODE_PRIVATE)
                .getString("GUE_PWD", "");
        //获取内存数据
        BasicBean basicBean = ((FunAplication) getActivity()
                .getApplicationContext()).getUserModel();

        SharedPreferences autopassdata = getActivity().getSharedPreferences(
                "nw", getActivity().MODE_PRIVATE);
        userPrefs = new UserInfoPreferences(getActivity());
        String AutoName = userPrefs
                .getString("username", "");
        String AutoPwd = userPrefs.getEncryptedString("USER_PWD",
                "");
        // If either the stored name or the encrypted password is null or empty, the user goes to
        // the login screen and the host activity finishes. The inflated view is still returned.
        if (AutoName == null || AutoPwd == null || "".equals(AutoName) || "".equals(AutoPwd)) {
            // 判断是否登陆过 没有登陆 回到登陆界面
            Intent logintent_auto = new Intent();
            logintent_auto.setClass(getActivity(), LoginActivity.class);
            getActivity().startActivity(logintent_auto);
            getActivity().finish();
        } else {
            // 判断 是否绘图
            if (GuePwd != null && !"".equals(GuePwd) && GuePwd.length() > 3 && basicBean == null) {
                // 需要登陆
                // 跳转至手势验证界面
                Intent iGue = new Intent(getActivity(), GestureActivity.class);
                getActivity().getSharedPreferences("Invisite", getActivity().MODE_PRIVATE)
                        .edit().putBoolean("isvisible", true).commit();
                getActivity().startActivity(iGue);
                getActivity().finish();
            }
            // The application-wide flag is cleared by LoginTask on a successful response, so later
            // view creations skip the request.
            if(FunAplication.needAutoLogin){
                autoLogin();
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the logged-in panel finishes the host activity after starting its screen. The other
        // three targets leave it running underneath.
        switch (v.getId()) {
            case R.id.ll_login_yes:
                intent.setClass(getActivity(), LyrHomeActivity.class);
                intent.putExtra("personalCenter", "personalCenter");
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            case R.id.ll_login_no:
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_xiangmu:
                intent.setClass(getActivity(), InvestmentActivity.class);
                intent.putExtra("qu", "xiangmu");
                getActivity().startActivity(intent);
                break;
            case R.id.ll_zhuanrang:
                intent.setClass(getActivity(), Activity_Creating.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The catch covers only failures raised while starting the task. The request itself runs later
     * on a background thread.
     */
    final void autoLogin() {
        try {
            new LoginTask().execute();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "请检查网络连接！", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void loadAds() {
        // 加载逻辑在class里
        try {
            new AdLoadTask().execute();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "请检查网络连接！", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs in again with the credentials saved on the device, then refreshes the stored profile or
     * sends the user back to login.
     */
    class LoginTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object... params) {

            // The credentials are read again here instead of reusing onCreateView's locals. The
            // context field must already be set, so the task may only run after onCreateView.
            UserInfoPreferences userPrefs2 = new UserInfoPreferences(context);
            SharedPreferences autopassdata = context.getSharedPreferences(
                    "nw", Context.MODE_PRIVATE);
            String AutoName = userPrefs2.getString("username", "");
            String AutoPwd = userPrefs2
                    .getEncryptedString("USER_PWD", "");
            List<BasicNameValuePair> params2 = new ArrayList<BasicNameValuePair>();
            params2.add(new BasicNameValuePair("username", AutoName));
            params2.add(new BasicNameValuePair("pwd", AutoPwd));
            // Sends the stored name and encrypted password as the form fields "username" and "pwd"
            // to the "app/login" endpoint.
            String result2 = HttpRequester
                    .postForm(
                            ApiUrls.buildUrl("app/login"),

                            params2);
            Log.i("asd", "result:" + result2);

            return result2;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Any exception here, including one from a malformed response, ends the handler
            // and is logged.
            try {
                // A null response does nothing: no message is shown and the login state stays
                // unchanged.
                if (result != null) {
                    IEntity entity = JsonUtils.fromJson(result.toString().trim(), IEntity.class);
                    String flags = entity.getFlag();
                    if ("success".equals(flags)) {
                        FunAplication.needAutoLogin=false;
                        SharedPreferences userinfodata = getActivity().getSharedPreferences("userinfo",
                                getActivity().MODE_PRIVATE);
                        PaymentInfo loginValue = entity.getLogin();
                        SharedPreferences.Editor edit = userinfodata.edit();
                        edit.putString("username", loginValue.getTitle());
                        // The balance is rounded half-up to 2 decimals before formatting. For
                        // example, a fee of 1234.565 becomes 1234.57 and is stored as "1234.57".
                        BigDecimal moenye = loginValue.getFee().setScale(2,
                                BigDecimal.ROUND_HALF_UP);
                        double df1 = moenye.doubleValue();
                        String moneys = String.format("%.2f", df1);
                        edit.putString("remainBanacle", moneys + "");
                        edit.putLong("userid", loginValue.getUserId());
                        edit.putBoolean("email", loginValue.isRefundable());
                        edit.putBoolean("mobile", loginValue.isEnabled());
                        // The payment method is kept both in a static application field and in the
                        // encrypted preferences.
                        FunAplication.hostingAccount = loginValue.getPaymentMethod();
                        userPrefs.putEncryptedString("VAL_HuiFu", loginValue.getPaymentMethod());
                        edit.putBoolean("identif", loginValue.isPaid());
                        edit.putBoolean("payPwd", loginValue.isDefaultFlag());
                        edit.putString("name", loginValue.getSubject());
                        edit.putString("idno", loginValue.getChannel());
                        edit.putString("emails", loginValue.getNote());
                        edit.putString("phone", loginValue.getStatus());
                        edit.putString("fee", loginValue.getServiceFee() + "");
                        edit.putString("ljsy", loginValue.getTotalAmount() + "");
                        // The fee type is stored as its enum constant name, or as "" when the
                        // response has none.
                        edit.putString(
                                "PaymentFeeType",
                                (loginValue.getFeeType() != null) ? loginValue
                                        .getFeeType().name() : "");
                        // The values are committed synchronously before the user model is set. A
                        // later onResume then sees both the logged-in state and the new values.
                        edit.commit();
                        ((FunAplication) getActivity().getApplicationContext()).setUserModel(new BasicBean());
                        PersonalCenterFragment.handler.sendEmptyMessage(0);
                    } else if ("error".equals(flags)) {
                        ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), getActivity());
                        new UserInfoPreferences(getActivity()).clear2();
                        // 回到登陆
                        Intent logintent_auto = new Intent();
                        logintent_auto.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(logintent_auto);
                        getActivity().finish();
                    }
                }
            } catch (Exception e) {
                Log.e("asd", "login response handling failed", e);
            }
        }
    }

    // get ads
    class AdLoadTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            String result = HttpRequester.get(ApiUrls.getAdUrl());
            Log.i("asd", "result:" + result);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null or empty response leaves the banner as it was, still using a side buffer of
            // 3.
            if (result == null || "".equals(result)) {
                return;
            }
            try {
                IEntity entity = JsonUtils.fromJson(result.toString().trim(),
                        IEntity.class);
                String flags = entity.getFlag();
                if ("success".equals(flags)) {
                    List<HomeBannerBean> ads = entity.getAdBeans();
                    // A successful response with no ads also leaves the pager unchanged and caches
                    // nothing, so the next view creation asks again.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    adUrls = new String[ads.size()];
                    for (int i = 0; i < ads.size(); i++) {
                        // Each relative path from the response is appended to the fixed host
                        // prefix to form the URL the adapter loads.
                        String adUrl = "http://www.lending.example" + ads.get(i).getUrl();
                        adUrls[i] = adUrl;
                    }
                    // The side buffer is set to the real ad count before the adapter gets the URLs
                    // and auto flow starts, the same order as the cached branch in onCreateView.
                    adPager.setmSideBuffer(ads.size()); // 初始化显示图片数
                    adAdapter.setUrls(adUrls);
                    adPager.startAutoFlow();
                    // The array is cached last, so only a fully handled response makes later
                    // onCreateView calls take the cached branch.
                    appCache.stringArrayCache.put("adbeans", adUrls);
                } else if ("error".equals(flags)) {
                    Message message = entity.getMessage();
                    Toast.makeText(getActivity(), message.getCont(), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
            }
        }
    }
}

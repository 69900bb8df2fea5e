/*
 * Invite-friends screen: shows the user's commission totals, the number of invited friends and a
 * paged list of those friends, and lets the user share an invite. onCreate starts three requests
 * at once: LoadDates for the income totals, LoadDates2 for the friend count and LoadList for the
 * first page of friends. A shared loading dialog stays up until both summary tasks have finished,
 * whatever their outcome; the friend list does not hold it open. The shared page field drives
 * paging, and the "sum" string from LoadDates is forwarded to Activity_Invite_New_Detail.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_Invite_New;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.FriendsBean;
import com.dalneto.zhongkedai.beans.ProductDesc;
import com.dalneto.zhongkedai.rest.ApiClient;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.ShareDialog;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.view.ReboundScrollView;
import com.dalneto.zhongkedai.view.XListView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Invite_New extends BaseActivity_My implements XListView.XListViewListener {
    @Bind(R.id.tx_Commission)
    TextView tx_Commission;
    @Bind(R.id.tx_yuan)
    TextView tx_yuan;
    @Bind(R.id.ly_head)
    View ly_head;
    @Bind(R.id.tx_first_tou)
    TextView tx_first_tou;
    @Bind(R.id.scrollView)
    ReboundScrollView scrollView;
    @Bind(R.id.tx_all_income)
    TextView tx_all_income;
    @Bind(R.id.tx_friends_num)
    TextView tx_friends_num;
    @Bind(R.id.tx_dot)
    TextView tx_dot;

    private XListView inviteList;
    private ListAdapter_Invite_New adapter;
    /**
     * Set only when the income response succeeds; onClick checks it before opening the detail
     * screen.
     */
    private boolean commissionLoaded;
    private LoadingDialog loadingDialog;
    /**
     * Set at the end of LoadDates whether it succeeded or not; read by checkLoadingDone.
     */
    private boolean incomeLoaded;
    /**
     * Set at the end of LoadDates2 whether it succeeded or not; read by checkLoadingDone.
     */
    private boolean friendsLoaded;
    /**
     * Raw "sum" value from the income response, split for display and passed as the "commission"
     * extra.
     */
    private String commission;

    /**
     * 1-based page number sent to getInviteFriends; changed by onRefresh, onLoadMore and failed
     * loads.
     */
    private int page = 1;
    /**
     * Backing list of the adapter; LoadList appends each received page to this same list object.
     */
    private List<FriendsBean> friends = new ArrayList<FriendsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_new);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titlebar_title)).setText("邀请好友");
        ImageButton ib_back = (ImageButton) findViewById(R.id.left_button);
        ib_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitActivity();
            }
        });
        ib_back.setVisibility(View.VISIBLE);

        Button button = (Button) findViewById(R.id.right_normol_button);
        button.setText("活动规则");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Tuoguan.class);
                intent.putExtra("url", ServerUrl.siteHost + "/article/page/April-actapp");
                intent.putExtra("title", "活动说明");
                startActivity(intent);

            }
        });
        button.setVisibility(View.VISIBLE);
        inviteList = (XListView) findViewById(R.id.list_invite_r);
        // The adapter is given the friends list itself, so appending to friends and calling
        // notifyDataSetChanged is enough to show new rows.
        adapter = new ListAdapter_Invite_New(context, friends);
        // ReboundScrollView asks these callbacks about each pull; onPullTop answers true for every
        // event.
        scrollView.setOnMove(new ReboundScrollView.ScrollListener() {
            @Override
            public boolean onPullTop(int i, MotionEvent motionEvent) {
                return true;
            }

            // Example: child height 2000, scrollY 1200, view height 800, i = -10 gives 2000 <=
            // 2010, so true even for ACTION_DOWN.
            @Override
            public boolean onPullBottom(int i, MotionEvent motionEvent) {
                // true once the content is scrolled to its end, or for any action other than a press
                return scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight() + Math.abs(i)
                        || motionEvent.getAction() != MotionEvent.ACTION_DOWN;
            }
        });
        inviteList.setAdapter(adapter);
        // Pull-to-refresh is off and load-more is on; LoadList turns load-more off when a page
        // returns fewer than 20 friends.
        inviteList.setPullRefreshEnable(false);
        inviteList.setPullLoadEnable(true);
        inviteList.setXListViewListener(this);
        // One dialog covers both summary requests; it is dismissed only from checkLoadingDone.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showMessage("正在加载数据...");
        loadingDialog.show();
        // The three tasks run concurrently and may finish in any order, which is why completion is
        // tracked with two flags.
        new LoadDates().startTask(new Void[0]);
        new LoadDates2().startTask(new Void[0]);
        loadFriendList();
    }

    /**
     * Called at the end of both summary tasks, so whichever of them finishes second closes the
     * dialog.
     */
    private void checkLoadingDone() {
        if (incomeLoaded && friendsLoaded) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the header focusable and gives it focus on every resume, so focus starts on the
        // header rather than another focusable child.
        ly_head.setFocusable(true);
        ly_head.setFocusableInTouchMode(true);
        ly_head.requestFocus();
    }

    /**
     * 邀请好友
     */
    private void shareInvite() {
        // The logo drawable is encoded as PNG into a byte array that the share dialog receives as
        // the image; the quality argument has no effect for PNG.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_w);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        ShareDialog shareHelper = new ShareDialog(this);

        // Looks up the share texts among Activity_ManageMoney_Home.productDescs by configKey
        // "invite_friend"; with several matches the last one wins, and a null or empty list leaves
        // productDesc null.
        ProductDesc productDesc = null;
        if (Activity_ManageMoney_Home.productDescs != null && Activity_ManageMoney_Home.productDescs.size() > 0) {
            for (ProductDesc entity : Activity_ManageMoney_Home.productDescs) {
                if ("invite_friend".equals(entity.configKey)) {
                    productDesc = entity;
                }
            }
        }
        if (productDesc != null) {
            // The chosen entry is logged as JSON, then the dialog is opened with configMemo, the
            // login's referral URL, the logo bytes and the text built from configValue.
            AppLog.info("rest", "share==>>" + JsonMapper.toJsonString(productDesc));
            // Every "#" in configValue becomes the user's name, e.g. "# invites you" with name
            // "abc" gives "abc invites you". The name is inserted literally.
            shareHelper.showShareImageWithTitle(new ShareDialog.ShareTypeListener() {

                @Override
                public void onShareTypeSelected(int result) {
                    // The selected share type is only printed, not acted on.
                    System.out.println("share:" + result);
                }
            }, productDesc.configMemo, FunAplication.loginBean.getReferUrl(), bytes, productDesc.configValue.replace("#", FunAplication.loginBean.getName() != null ? FunAplication.loginBean.getName() : ""));
        } else {
            showMessage("分享失败，请重新启动APP后再试");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // tx_mx opens the commission detail screen and btn_yaoqing starts the share; other ids are
        // handled only by the base class.
        int i = view.getId();
        if (i == R.id.tx_mx) {
            // The detail screen opens only after the income response succeeded, and only if
            // isClickAllowed() allows it.
            if (commissionLoaded && isClickAllowed()) {
                Intent intent = new Intent();
                intent.setClass(this, Activity_Invite_New_Detail.class);
                // The detail screen shows this string as received, without the integer/fraction
                // split used here.
                intent.putExtra("commission", commission);
                startActivity(intent);
            }

        } else if (i == R.id.btn_yaoqing) {
            shareInvite();

        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1 and requests it; the result goes through the same append path
        // as any other page.
        page = 1;
        loadFriendList();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; LoadList rolls it back on failure, e.g. a failed
        // page 2 leaves page at 1 so the next load-more asks for 2 again.
        page++;
        loadFriendList();
    }

    private void loadFriendList() {
        new LoadList().startTask(new Void[0]);
    }

    /**
     * Fetches one page of friends in the background and merges it into friends on the UI thread.
     */
    class LoadList extends BaseAsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            return ApiClient.getInviteFriends(page);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject != null) {
                try {
                    if ("success".equals(jsonObject.getString("flag"))) {
                        // A page with fewer than 20 entries is taken as the last one, e.g. 20
                        // entries keep load-more on and 7 turn it off.
                        List<FriendsBean> beans = JsonMapper.fromJsonArray(FriendsBean.class, jsonObject.getJSONArray("body"));
                        if (beans != null) {
                            friends.addAll(beans);
                            if (beans.size() < 20) {
                                inviteList.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // A response whose flag isn't "success" shows the server's message and
                        // undoes the page increment.
                        showMessage(jsonObject.getString("message"));
                        page--;
                    }

                } catch (Exception e) {
                    // Missing keys or malformed JSON land here; the page is rolled back just like
                    // a failed request.
                    e.printStackTrace();
                    page--;
                    showMessage("网络错误");
                }
            } else {
                page--;
                showMessage("网络错误");
            }
            // Runs on every outcome so the list's load-more indicator always stops.
            refreshList();
        }

    }

    /**
     * Redraws the list from friends and ends the XListView's loading state.
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        inviteList.stopLoading();
    }

    /**
     * Loads the income totals and fills the four amount views, splitting the total into integer
     * and fraction parts.
     */
    class LoadDates extends BaseAsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return ApiClient.getInviteIncome();
        }

        protected void onPostExecute(JSONObject jSONObject) {
            super.onPostExecute(jSONObject);
            if (jSONObject != null) {
                try {
                    if ("success".equals(jSONObject.getString("flag"))) {
                        JSONObject body = jSONObject.getJSONObject("body");
                        tx_all_income.setText(body.getString("sumIncome"));
                        tx_first_tou.setText(body.getString("sumFirstInvest"));
                        tx_Commission.setText(body.getString("sumCommission"));
                        commission = body.getString("sum");
                        // The total is split at its dot, e.g. "1234.5" shows "1234" and ".5",
                        // while "1234" shows "1234" and ".00"; the fraction is shown as received,
                        // not padded.
                        if (commission.contains(".")) {
                            String[] split = commission.split("\\.");
                            tx_yuan.setText(split[0]);
                            tx_dot.setText("." + split[1]);
                        } else {
                            tx_yuan.setText(commission);
                            tx_dot.setText(".00");
                        }
                        // Reached only after every view has been filled, so a parse error leaves
                        // commissionLoaded false and the detail screen closed.
                        commissionLoaded = true;
                    } else {
                        showMessage(jSONObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("网络错误");
                }
            } else {
                showMessage("网络错误");
            }
            // Marked done on every outcome, so an error still lets the loading dialog close.
            incomeLoaded = true;
            checkLoadingDone();

        }


    }

    /**
     * Loads the number of invited friends and shows it in tx_friends_num.
     */
    class LoadDates2 extends BaseAsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return ApiClient.getInviteFriendCount();
        }

        protected void onPostExecute(JSONObject jSONObject) {
            super.onPostExecute(jSONObject);
            if (jSONObject != null) {
                try {
                    if ("success".equals(jSONObject.getString("flag"))) {
                        JSONObject body = jSONObject.getJSONObject("body");
                        // The integer under the key "fiendsNum" is placed at %d, e.g. 3 gives
                        // "已经邀请3位好友"; a missing or non-integer value throws and is reported as a
                        // network error.
                        tx_friends_num.setText(String.format("已经邀请%d位好友", body.getInt("fiendsNum")));
                    } else {
                        showMessage(jSONObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("网络错误");
                }
            } else {
                showMessage("网络错误");
            }
            // Marked done on every outcome, as in LoadDates.
            friendsLoaded = true;
            checkLoadingDone();

        }


    }

}

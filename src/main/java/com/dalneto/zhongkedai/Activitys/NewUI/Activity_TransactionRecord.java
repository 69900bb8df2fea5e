/*
 * Shows the user's transaction records split into categories supplied by the server, with one
 * horizontally scrolling button per category. onCreate sets up the pull-to-refresh list and
 * launches RecordTaskTitles. That task fetches the categories, builds the buttons and loads the
 * first category. Each button tap, refresh or load-more then launches a RecordTask for currentKey.
 * All tasks share the page counter, currentKey and the records list behind the adapter, so a
 * RecordTask's result is applied only while its key still equals currentKey.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.TransactionRecordAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.IndexBean;
import com.dalneto.zhongkedai.beans.ZhiJinRecordBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.GroupHeadView;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * <p/>
 * 交易记录
 */
public class Activity_TransactionRecord extends BaseActivity_My implements XListView.XListViewListener {
    /**
     * Categories returned by the title request; its size sets the header's maximum and bounds the
     * button-building loop.
     */
    private List<IndexBean> indexBeans=new ArrayList<>();

    private XListView listView;
    private View emptyView;
    private List<ZhiJinRecordBean> records;
    private TransactionRecordAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page of the current category. RecordTask reads it when it fetches. It is reset to 1
     * on refresh or tab change, and stepped back when a load-more for the current category fails.
     */
    int page=1;

    /**
     * Key of the selected category; a RecordTask whose key differs from this when its result
     * arrives leaves the list untouched.
     */
    String currentKey;
    LinearLayout titleContainer;
    GroupHeadView headView;
    HorizontalScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);

        emptyView = findViewById(R.id.ly_no_list);
        loadingDialog = new LoadingDialog(context);
        TextView tv = (TextView) findViewById(R.id.titlebar_title);
        tv.setText("交易记录");

        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);

        ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        backButton.setVisibility(View.VISIBLE);


        headView= (GroupHeadView) findViewById(R.id.headview);

        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a page of exactly 20 records suggests there may be more.
        listView.setPullLoadEnable(false);

        records= new ArrayList<>();



        adapter = new TransactionRecordAdapter(this,records);
        listView.setAdapter(adapter);


        titleContainer= (LinearLayout) findViewById(R.id.ly_buttons);
        // Emptied so the buttons built from the response are the only children; a child's index is
        // later matched against a category's order when marking the selection.
        titleContainer.removeAllViews();
        new RecordTaskTitles().startTask();
    }



    /**
     * Loads the category list with a loading dialog shown from onPreExecute until the result is
     * handled.
     */
    class RecordTaskTitles extends BaseAsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return fetchTitles(voids);
        }

        @Override
        protected void onPostExecute(JSONObject returnObject) {
            showTitles(returnObject);
        }

        protected JSONObject fetchTitles(Void... voids){
            return ApiRequests.getTradingRecord();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showMessage("正在获取资金列表");
            loadingDialog.show();
        }

        /**
         * On a "success" flag, builds the buttons and loads the first category; any other flag
         * just reports completion. A null result or an exception, such as a missing "flag" or
         * "lists" key, shows a network error and finishes the activity once the 2-second dismiss
         * delay ends.
         */
        protected void showTitles(JSONObject returnObject){
            super.onPostExecute(returnObject);
            try {
                if (returnObject!=null){
                    if (returnObject.getString("flag").equals("success")){
                        List<IndexBean> lists = JsonMapper.fromJsonArray(IndexBean.class, returnObject.getJSONArray("lists"));
                        if (lists!=null) {
                            indexBeans.addAll(lists);
                            LayoutInflater inflater=getLayoutInflater();
                            // Scroll offset that centres an 80dp button: on a 1080px screen where
                            // 80dp is 240px, offset = (1080 - 240) / 2 = 420.
                            final int offset=(layoutHelper.getScreenWidth() - DialogHelper.dpToPx(80, context))/2;
                            for (int i = 0; i < indexBeans.size(); i++) {
                                final int index=i;
                                Button button= (Button) inflater.inflate(R.layout.button_record, null);
                                button.setLayoutParams(new LinearLayout.LayoutParams(DialogHelper.dpToPx(80, context), DialogHelper.dpToPx(44, context)));
                                button.setText(lists.get(i).getValue());
                                button.setTag(lists.get(i));
                                button.setOnClickListener(new View.OnClickListener(){

                                    @Override
                                    public void onClick(View v) {
                                        IndexBean indexBean= (IndexBean) v.getTag();

                                        final int startPosition=scrollView.getScrollX();
                                        // Button i's left edge sits at i * 80dp, and scrolling to
                                        // that minus offset centres it, clamped at 0 for the first
                                        // buttons. With the numbers above, index 3 gives 720 - 420
                                        // = 300; index 1 gives 240 < 420, so 0.
                                        final int calPosition=index * DialogHelper.dpToPx(80, context);
                                        final int targetPosition;
                                        if (calPosition<offset)
                                            targetPosition=0;
                                        else
                                            targetPosition=calPosition-offset;


                                        final int delta=targetPosition - startPosition;
                                        // Token of the newest animation, set on the UI thread. An
                                        // older loop sees a different token and stops, so quick
                                        // taps don't fight over the scroll position.
                                        final long token=++scrollToken;
                                        // Animates for 500 ms on a background thread, posting each
                                        // frame to the UI thread because the view may only be
                                        // changed there.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {

                                                final long start=new Date().getTime();
                                                final long duration=500;
                                                long time=new Date().getTime();

                                                while (time < start + duration && scrollToken == token) {
                                                    time=new Date().getTime();
                                                    final int offset = (int)(time - start);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            // Ease-out curve: progress is sin(elapsed / 500 *
                                                            // π/2), so at 250 ms the view has covered about 71%
                                                            // of delta and slows toward the end.
                                                            scrollView.scrollTo((int)(startPosition + delta * Math.sin(offset / (duration + 0f) * Math.PI / 2)), 0);
                                                        }
                                                    });
                                                    try {
                                                        Thread.sleep(1);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // The loop stops on elapsed time, so the last posted
                                                // frame may fall short of the target; this snaps to
                                                // the exact target unless a newer tap has taken
                                                // over.
                                                if (scrollToken == token) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            scrollView.scrollTo(targetPosition, 0);
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();


                                        // Set to page 1 before the task starts, because RecordTask
                                        // reads page when it fetches.
                                        currentKey=indexBean.getKeystring();
                                        page=1;
                                        new RecordTask(currentKey).startTask();
                                        int order=indexBean.getOrder();
                                        // The header and the button selection both use the
                                        // category's order, not its position in the list.
                                        headView.setPosition(order);

                                        for (int i = 0; i < titleContainer.getChildCount(); i++) {
                                            View child=titleContainer.getChildAt(i);
                                            if (child != null) {
                                                if (i == order)
                                                    child.setSelected(true);
                                                else
                                                    child.setSelected(false);
                                            }
                                        }
                                    }
                                });
                                titleContainer.addView(button);
                            }
                            // The first category becomes current and is loaded without a tap; no
                            // button is marked selected here.
                            if (lists.size()>0) {
                                currentKey = lists.get(0).getKeystring();
                                new RecordTask(lists.get(0).getKeystring()).startTask();
                            }
                            headView.setMax(indexBeans.size());

                        }
                    }
                    loadingDialog.showMessage("加载完成");
                    loadingDialog.dismissAfterDelay(2000);
                }else{
                    loadingDialog.dismissAfterDelayThen(2000, new LoadingDialog.Callback() {
                        @Override
                        public void onDelayFinished() {
                            finish();
                        }
                    });
                    loadingDialog.showMessage("网络错误，请稍后再试");
                }
            }catch (Exception e){
                loadingDialog.dismissAfterDelayThen(2000, new LoadingDialog.Callback() {
                    @Override
                    public void onDelayFinished() {
                        finish();
                    }
                });
                loadingDialog.showMessage("网络错误，请稍后再试");
            }
        }
    }
    /**
     * Written on the UI thread and polled by the animation threads; volatile so a running loop
     * sees a newer tap.
     */
    volatile long scrollToken;


    /**
     * Fetches one page of 20 records for a fixed category key, taking the page number from the
     * shared field.
     */
    class RecordTask extends BaseAsyncTask<Void, Void, JSONObject> {

        private String keystring;

        public RecordTask(String keystring) {
            this.keystring = keystring;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return fetchRecords(voids);
        }

        @Override
        protected void onPostExecute(JSONObject returnObject) {
            showRecords(returnObject);
        }

        protected JSONObject fetchRecords(Void... voids){
            return ApiRequests.getTradingRecordList(keystring, page, 20);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Data is applied only when the key is non-null, a response arrived and the key is still
         * current. refreshViews runs in every case, so the pull indicators always stop.
         */
        protected void showRecords(JSONObject returnObject){
            super.onPostExecute(returnObject);
            if (keystring != null) {
                if (returnObject != null) {
                    if (keystring.equals(currentKey)) {
                        try {
                            List<ZhiJinRecordBean> lists = JsonMapper.fromJsonArray(ZhiJinRecordBean.class, returnObject.getJSONArray("lists"));
                            if (page == 1) records.clear();


                                if (lists != null){
                                    records.addAll(lists);
                                    // A page shorter than 20 is treated as the last one and turns
                                    // load-more off. A full page turns it on, even if nothing
                                    // remains on the server.
                                    if (lists.size()!=20)
                                        listView.setPullLoadEnable(false);
                                    else
                                        listView.setPullLoadEnable(true);
                                }else{
                                    listView.setPullLoadEnable(false);
                                }

                        } catch (Exception e) {
                            // A parse failure on a later page keeps the loaded records; on page 1
                            // (a new tab or a refresh) it empties the list. The user is told.
                            if (page > 1) page--;
                            else records.clear();
                            showToast("加载失败");
                            e.printStackTrace();

                        }
                    }
                } else {
                    // A failed load-more for the current category steps page back, so the next
                    // attempt fetches the same page again.
                    if (keystring.equals(currentKey) && page > 1) page--;
                    showToast("网络错误");
                }
            }
            refreshViews();
        }

    }


    @Override
    public void onRefresh() {
        page=1;
        new RecordTask(currentKey).startTask();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the task starts; RecordTask decrements it again if this page fails.
        page++;
        new RecordTask(currentKey).startTask();
    }

    /**
     * Shows the empty placeholder when no records are held, redraws the adapter and ends both pull
     * states; called after every RecordTask result.
     */
    private void refreshViews(){
        if (records.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else emptyView.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}

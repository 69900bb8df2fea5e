/*
 * Shows a list of common-question articles under four category tabs. Selecting a tab sets the
 * category and starts a fresh load. Each load is a getProblem task that empties the list before
 * its request and appends the parsed articles afterward. currentTask and the activity's category
 * are shared with the tasks, and a finished task uses them to drop its result if a newer load or
 * another tab has taken over. Pull-to-refresh and load-more are switched off on the list.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ProblemListAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.ArticleBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.GroupHeadView;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Problems extends BaseActivity_My implements XListView.XListViewListener {

    private RadioGroup tabGroup;
    GroupHeadView headView;

    private XListView listView;

    ProblemListAdapter adapter;

    private List<ArticleBean> articles;

    /**
     * Category sent to the server, 1 to 4 for tabs radio0 to radio3. It starts at 1, so the first
     * load fetches the first tab.
     */
    private int category = 1;

    /**
     * The latest task started. Any older task still running compares itself against this and
     * discards its result.
     */
    private getProblem currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probleams);
        ((TextView) findViewById(R.id.titlebar_title)).setText("常见问题");
        ImageButton button = (ImageButton) findViewById(R.id.left_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        button.setVisibility(View.VISIBLE);

        headView = (GroupHeadView) findViewById(R.id.headview);
        tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to category position plus one: radio2 loads category 3 and moves
                // the head view to position 2.
                switch (checkedId) {
                    case R.id.radio0:
                        setCategory(1);
                        headView.setPosition(0);
                        break;
                    case R.id.radio1:
                        setCategory(2);
                        headView.setPosition(1);
                        break;
                    case R.id.radio2:
                        setCategory(3);
                        headView.setPosition(2);
                        break;
                    case R.id.radio3:
                        setCategory(4);
                        headView.setPosition(3);
                        break;
                    default:
                        break;
                }
                // Runs after every check change, including an id that matches no case, so the
                // adapter selection is always reset to -1.
                adapter.setSelected(-1);
            }
        });

        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        articles = new ArrayList<>();
        // The adapter shares the articles list, so the task's clear and addAll show up after
        // notifyDataSetChanged.
        adapter = new ProblemListAdapter(context, articles);

        listView.setAdapter(adapter);

        loadProblems();
    }

    private void setCategory(int category) {
        this.category = category;
        loadProblems();
    }

    @Override
    public void onRefresh() {
        loadProblems();
    }

    @Override
    public void onLoadMore() {
        // Performs no fetch; it only redraws and ends the loading state.
        refreshViews();
    }

    private void refreshViews() {
        adapter.notifyDataSetChanged();
        listView.finishLoading();
    }

    public void loadProblems() {
        // Replacing currentTask makes any task still running stale, so its later result is
        // ignored.
        currentTask = new getProblem(category);
        currentTask.startTask(new Void[0]);
        listView.beginLoading();
    }

    class getProblem extends BaseAsyncTask {
        /**
         * A copy of the category taken when the task is created, so the result check can compare
         * it with the tab selected now.
         */
        private int category = 1;

        public getProblem(int category) {
            this.category = category;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestProblems((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the list shows empty while loading.
            // Articles from an earlier tab are removed even if that load is still running.
            articles.clear();
            adapter.notifyDataSetChanged();
        }

        protected JSONObject requestProblems(Void... params) {
            return ApiRequests.getProblemArticles(category);
        }

        protected void handleResult(JSONObject result) {
            super.onPostExecute(result);
            // Ignore responses for a tab that is no longer selected or from a superseded load
            if (category != Activity_Problems.this.category || this != currentTask) return;
            // A stale task returns before refreshViews, leaving the loading state for the newer
            // task to end. For example, if the tab 1 load finishes after tab 2 was picked, 1 != 2
            // and its articles are dropped.
            if (result != null) {
                try {
                    String flagString = result.getString("flag");
                    if ("success".equals(flagString)) {
                        // The "lists" array becomes ArticleBean objects and is appended. A
                        // non-success flag or a parse exception leaves the list empty without a
                        // toast.
                        ArrayList<ArticleBean> temp = JsonMapper.fromJsonArray(ArticleBean.class, result.getJSONArray("lists"));
                        if (temp != null) {
                            articles.addAll(temp);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // A null result shows a toast, but refreshViews still runs so loading ends.
                showToast("网络错误");
            }

            refreshViews();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the existing list on each resume, without reloading.
        adapter.notifyDataSetChanged();
    }
}

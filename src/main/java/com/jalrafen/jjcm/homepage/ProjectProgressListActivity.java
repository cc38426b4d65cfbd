/*
 * Shows project progress in a pull-to-refresh list, 20 items per request. onCreate wires the views
 * through onStackPopped, then onStackPushed either seeds sample rows or starts the first fetch.
 * initActionBar fetches off the main thread and hands the result to ProgressListCallback, which
 * closes the pull indicator and calls updateList. loadMode, set by onRefresh or onLoadMore,
 * decides which indicator is closed and whether rows are replaced or appended. page decides the
 * offset.
 */
package com.jalrafen.jjcm.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.dianjineng.android.lib.pulllayout.PullLayout;
import com.dianjineng.android.lib.pulllayout.handler.recycler.RecyclerViewPullHandler;
import com.dianjineng.android.lib.pulllayout.enums.StateFinish;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.homepage.progress.ProgressRecyclerAdapter;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * @function 项目进展
 */
@EActivity
public class ProjectProgressListActivity extends BaseActionBarActivity implements PullLayout.OnPullListener {
    /**
     * Starts from HomeFragment.needReload; ProgressListCallback then sets it from each page's
     * flag.
     */
    boolean hasMore = HomeFragment.needReload;
    /**
     * ProgressListCallback replaces this with each fetched page, and updateList copies it into the
     * adapter's rows.
     */
    List<ProjectProgressBean> progressList = new ArrayList<>();
    /**
     * Number of successful responses since the last refresh; the request offset is page * 20.
     */
    int page;
    PullLayout pullLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ProgressRecyclerAdapter adapter;
    int loadMode = 0;//0:刷新 1:加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_projectgress_list);
        onStackPopped();
        // onStackPopped must run first, because onStackPushed uses the recyclerView and adapter it
        // sets up.
        onStackPushed();
    }

    @Override
    public final void onRefresh() {
        // Marks this fetch as a refresh so the refresh indicator is the one closed afterwards, and
        // starts again from the first page.
        loadMode = 0;
        page = 0;
        initActionBar();
    }

    @Override
    public final void onLoadMore() {
        loadMode = 1;
        // page is not reset, so after one successful page (page = 1) the next request starts at
        // pId 20.
        initActionBar();
    }

    @Override
    public final void onStackPopped() {
        pullLayout = (PullLayout) findViewById(R.id.pull_layout);
        recyclerView = (RecyclerView) findViewById(R.id.projectprogress_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over progressList and gets the item-click listener before it is
        // attached.
        adapter = new ProgressRecyclerAdapter(this, progressList);
        adapter.listener = new ProjectItemClickListener(this);
        recyclerView.setAdapter(adapter);
        pullLayout.setPullHandler(new RecyclerViewPullHandler(recyclerView));
        pullLayout.setOnPullListener(this);
    }

    @Override
    public final void onStackPushed() {
        // When the flag is set, ten sample rows fill the list and no request is made, so the pull
        // indicator is never involved.
        if (HomeFragment.needReload) {
            progressList.clear();
            for (int index = 0; index < 10; index++) {
                ProjectProgressBean bean = new ProjectProgressBean();
                List<String> imgList = new ArrayList<String>();
                imgList.add("http://www.demo-images.example//pics//temaibann_6d0a71c3-8685-4c92-b14d-78eabdb5cade.png");
                bean.setImgs(imgList);
                bean.setContent("示例智能终端首批机器调试中，受到广大粉丝热捧，在当地受到关注。");
                bean.setTitle("示例智能终端首批机器调试");
                bean.setDateTime("2016-05-16 09:30");
                progressList.add(bean);
            }
            // Checked because onStackPushed could run without onStackPopped having built the
            // adapter; in onCreate's order it already exists.
            if (adapter == null) {
                adapter = new ProgressRecyclerAdapter(this, progressList);
                recyclerView.setAdapter(adapter);
            }
        } else {
            initActionBar();
        }
    }

    /**
     * On success, a refresh replaces the rows with the page just fetched, which the callback put
     * in progressList; a load-more appends it and notifies only the inserted range. With 20 rows
     * shown and 20 new ones, it notifies items 20 to 39. On failure, existing rows are kept; only
     * an empty or missing list gets a fresh empty adapter.
     */
    @UiThread
    void updateList(boolean isSuccess) {
        if (isSuccess && loadMode == 0) {
            // A refresh replaces the rows shown with the first page.
            adapter.beans.clear();
            adapter.beans.addAll(progressList);
            adapter.notifyDataSetChanged();
        } else if (isSuccess) {
            int start = adapter.beans.size();
            adapter.beans.addAll(progressList);
            // The count comes from the newly fetched page, so only the appended range is redrawn.
            adapter.notifyItemRangeInserted(start, progressList.size());//通知有变化
        } else {
            if (adapter == null || ListUtils.isEmpty(adapter.beans)) {
                // progressList is emptied so the replacement adapter starts with no rows.
                progressList.clear();
                adapter = new ProgressRecyclerAdapter(this, progressList);
                recyclerView.setAdapter(adapter);
            }
        }

    }

    @Background
    void initActionBar() {
        PostData data = new PostData();
        PageStatusBean page = new PageStatusBean();
        // pId is an item offset, not a page number: page 0 gives 0 and page 2 gives 40.
        page.setpId(this.page * 20);
        page.setSize(20);
        data.put("page",page);
        RestBean<PageResponseBean<ProjectProgressBean>> bean = restClient.getProductProgress(data);
        ResponseDispatcher.dispatch(bean, new ProgressListCallback(this, bean));
    }

    @UiThread
    void finishLoadSuccess() {
        // Mode 0 closes the refresh indicator; any other mode closes the load-more indicator.
        if (loadMode == 0) {
            pullLayout.finishRefresh(StateFinish.SUCCESS);
        } else {
            pullLayout.finishLoadMore(StateFinish.SUCCESS);
        }
    }


    @UiThread
    void finishLoadFailed() {
        // Uses the same mode rule as finishLoadSuccess so the indicator that was opened is the one
        // closed.
        if (loadMode == 0) {
            pullLayout.finishRefresh(StateFinish.FAILED);
        } else {
            pullLayout.finishLoadMore(StateFinish.FAILED);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //设置标题栏标题
        setActionBarTitle("项目进展", null, true);
        return super.onCreateOptionsMenu(menu);
    }


}

/*
 * Shows a paged list of trade records of one type, taken from the trade_detail_type argument, in
 * an AutoXListView. The first refresh starts only when the fragment is both visible to the user
 * and has its view created, whichever happens last. initActionBar and onLoadMoreRequested set
 * pageMode to 1 or 2 and call loadData, which requests a page on a background thread using the
 * type and the shared PageStatusBean. showResult then passes the response to RestBeanDispatcher
 * with a TradeDetailCallback on the UI thread, and that callback updates the list according to
 * pageMode.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.TradeRecordBean;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.TradeDetailAdapter;
import com.jalrafen.jjcm.usercenter.adapter.TradeDetailAdapter.TraderDetailType;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

/**
 * 交易记录
 */

@EFragment
public class TradeDetailFragment extends BaseFragment implements AutoXListView.OnLoadListener {

    /**
     * Type code sent with every request; onViewCreated sets it from the arguments and defaults it
     * to the QUANBU type.
     */
    private String detailType;
    /**
     * Package-visible so that TradeDetailCallback can deliver results to it.
     */
    AutoXListView<TradeRecordBean> listView;
    private TradeDetailAdapter adapter;
    /**
     * visible and viewCreated gate the first refresh, and dataLoaded is never reset, so that
     * refresh starts only once.
     */
    private boolean visible, viewCreated, dataLoaded;

    /**
     * 1 for a refresh started by initActionBar and 2 for a load-more; TradeDetailCallback reads it
     * to choose the list method.
     */
    int pageMode;
    /**
     * The same list instance is given to both the adapter and the list view in onViewCreated.
     */
    private List<TradeRecordBean> records = new ArrayList<>();

    /**
     * The same object is given to the list view and sent as the page parameter on every request.
     */
    private PageStatusBean pageStatus = new PageStatusBean();

    @RestService
    public ApiClient restClient;

    @Bean
    public AuthRestErrorHandler restErrorHandler;

    /**
     * Runs after injection so that requests made on restClient use the injected error handler;
     * restClient must already be injected at this point.
     */
    @Override
    @AfterInject
    public final void initRestErrorHandler() {
        restClient.setRestErrorHandler(restErrorHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout params of the XML root are not resolved
        // against a parent.
        return inflater.inflate(R.layout.fragment_trade_detail, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        detailType = TraderDetailType.QUANBU.getType();
        Bundle args = getArguments();

        if (args != null) {
            // Argument values 0 to 5 map to the six detail types, and any other value keeps the
            // QUANBU default set above.
            switch (args.getInt("trade_detail_type")) {
                case 0:
                    detailType = TraderDetailType.QUANBU.getType();
                    break;
                case 1:
                    detailType = TraderDetailType.CHULIZHONG.getType();
                    break;

                case 2:
                    detailType = TraderDetailType.TIXIAN.getType();
                    break;

                case 3:
                    detailType = TraderDetailType.CHONGZHI.getType();
                    break;

                case 4:
                    detailType = TraderDetailType.FENRUN.getType();
                    break;

                case 5:
                    detailType = TraderDetailType.YIFENG.getType();
                    break;
            }

        }
        System.out.println("type:" + detailType + " mList:" + records.toString());
        // The list view is bound to pageStatus, this listener, the adapter and records before any
        // refresh can start below.
        listView = (AutoXListView) view.findViewById(R.id.listView);
        listView.setPageStatusBean(pageStatus);
        listView.setIAutoXListViewListener(this);
        listView.setDividerHeight(DensityUtils.dp2px(getActivity(), 1.0F));
        listView.setEmptyView(View.inflate(getActivity(), R.layout.layout_empty_tradedetail,
                null));
        adapter = new TradeDetailAdapter(records, getActivity());
        listView.setAdapterAndList(adapter, records);

        viewCreated = true;
        // Covers the case where the fragment became visible before its view existed; viewCreated
        // is already true here, so only visible and dataLoaded decide.
        if (visible && viewCreated && !dataLoaded) {
            dataLoaded = true;
            listView.startRefresh();
        }

    }

    @Override
    public final void initActionBar() {
        // pageMode must be set before loadData, because the callback reads it when the result
        // arrives.
        pageMode = 1;
        loadData();
    }

    @Override
    public final void onLoadMoreRequested() {
        pageMode = 2;
        loadData();
    }

    /**
     * Runs off the UI thread so the blocking restClient call does not stall the UI; detailType and
     * pageStatus are read at the moment of the call.
     */
    @Background
    void loadData() {

        PostData param = new PostData();
        param.put("type", detailType);
        param.put("page", pageStatus);
        RestBean<PageDtoBean<TradeRecordBean>> tradeRecords = restClient.getTradeRecords(param);

        showResult(tradeRecords);
    }

    /**
     * Runs on the UI thread because the callback updates listView.
     */
    @UiThread
    void showResult(RestBean<PageDtoBean<TradeRecordBean>> result) {
        RestBeanDispatcher.dispatch(result, new TradeDetailCallback(this, result));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // The other half of the first-load gate: if the view already exists when the fragment
        // becomes visible, the refresh starts here; otherwise onViewCreated starts it.
        if (isVisibleToUser && viewCreated && !dataLoaded) {
            dataLoaded = true;
            listView.startRefresh();
        }
    }
}

/*
 * Shows one saler's sales and customers on two pages and drives each page's list through refresh
 * and load-more cycles. A list's listener records the request kind in salesMode or customerMode,
 * then starts a load that calls the rest client on a background executor. The answer goes to a
 * show method, which posts it to the UI thread and dispatches it to a PersonalPageCallback. Each
 * paging bean is the same object the list view was given and is sent as "page", and a sales
 * refresh also reloads the head figures.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.custom.view.ShiftingScrollView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.CustomerBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.SalesStatusBean;
import com.jalrafen.jjcm.model.SellPandectPersonalFirstHeadBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.usercenter.adapter.PersonalFirstAdapter;
import com.jalrafen.jjcm.usercenter.adapter.PersonalSecondAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * 个人销售总览。Two pages in a ShiftingScrollView, like the company tab: page 0 shows my sales
 * figures above my sales by date, page 1 my customers. Each list refreshes the first time its page is selected, and every
 * selected page is reported to the activity for its marker dots.
 */
public class SellPandectPersonalFragment extends BaseFragment
        implements ShiftingScrollView.OnAddViewFinishListener, ShiftingScrollView.OnPageChangeListener {

    /**
     * Told the index of each selected page, including pages whose list has already loaded.
     */
    public interface PageSelectListener {

        public void onPageChanged(int page);
    }

    /**
     * Set from outside and may be null, in which case page changes are not reported.
     */
    public PageSelectListener selectListener;

    private ShiftingScrollView scrollView;

    /**
     * Index of the selected page; it is saved under "page" and read back in onCreateView, then
     * applied once the scroll view has added its pages.
     */
    private int currentPage;

    /**
     * Set on the first selection of page 0, so a later selection of that page starts no refresh
     * here.
     */
    private boolean salesLoaded;

    private boolean customersLoaded;

    AutoXListView<SalesStatusBean> salesListView;

    TextView totalCountView, monthCountView, customerCountView;

    AutoXListView<CustomerBean> customerListView;

    /**
     * The same list objects are given to the list view and its adapter, so both work on one
     * backing list.
     */
    private List<SalesStatusBean> sales = new ArrayList<SalesStatusBean>();

    private List<CustomerBean> customers = new ArrayList<CustomerBean>();

    /**
     * The default constructor starts at offset 0 with size 10; this object is both handed to the
     * list view and sent as "page" in every sales request.
     */
    private PageStatusBean salesPage = new PageStatusBean();

    private PageStatusBean customerPage = new PageStatusBean();

    /**
     * 1 after a refresh request and 2 after a load-more request, one per list.
     */
    int salesMode;

    int customerMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Client and error handler are set before super.onCreate, so they exist when the base
        // onCreate runs.
        restErrorHandler = UiRestErrorHandler.getInstance(getActivity());
        restClient = new RestClient(getActivity());
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no saved state, currentPage keeps its current field value, which is 0 on a new
        // instance.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("page", 0);
        }
        // Inflated with no parent; the two lists are added below into its frame_content1 and
        // frame_content2 frames.
        scrollView = (ShiftingScrollView) inflater.inflate(R.layout.fragment_sellpandect_company, null);
        scrollView.setOnAddViewFinishListener(this);
        scrollView.setOnPageChangeListener(this);

        salesListView = (AutoXListView) inflater.inflate(R.layout.layout_sellpandect_personal_list, null);
        View head = inflater.inflate(R.layout.layout_sellpandect_personal_first_head, null);
        totalCountView = (TextView) head.findViewById(R.id.sellPandect_personal_first_head_tv_total);
        monthCountView = (TextView) head.findViewById(R.id.sellPandect_personal_first_head_tv_month);
        customerCountView = (TextView) head.findViewById(R.id.sellPandect_personal_first_head_tv_customers);
        // The head holding the three totals scrolls as the first row of the sales list.
        salesListView.addListHeader(head);
        salesListView.setPageStatusBean(salesPage);
        salesListView.setList(sales);
        salesListView.setAdapter(new PersonalFirstAdapter(sales, getActivity()));
        salesListView.setEmptyView(View.inflate(getActivity(), R.layout.layout_empty_sellpandect_personal_first, null));
        salesListView.setIAutoXListViewListener(new AutoXListView.OnLoadListener() {
            @Override
            public void initActionBar() {
                // A refresh sets mode 1 and reloads both the head figures and the sales page; the
                // two requests run independently, so either may finish first.
                salesMode = 1;
                loadSaleAmount();
                loadSales();
            }

            @Override
            public void onLoadMoreRequested() {
                // A load-more fetches only the next sales page and leaves the head figures as they
                // are.
                salesMode = 2;
                loadSales();
            }
        });
        ((FrameLayout) scrollView.findViewById(R.id.frame_content1)).addView(salesListView);

        customerListView = (AutoXListView) inflater.inflate(R.layout.layout_sellpandect_personal_list, null);
        customerListView.setPageStatusBean(customerPage);
        customerListView.setList(customers);
        customerListView.setAdapter(new PersonalSecondAdapter(customers, getActivity()));
        customerListView.setEmptyView(View.inflate(getActivity(), R.layout.layout_empty_sellpandect_personal_second, null));
        customerListView.setIAutoXListViewListener(new AutoXListView.OnLoadListener() {
            @Override
            public void initActionBar() {
                customerMode = 1;
                loadCustomers();
            }

            @Override
            public void onLoadMoreRequested() {
                customerMode = 2;
                loadCustomers();
            }
        });
        ((FrameLayout) scrollView.findViewById(R.id.frame_content2)).addView(customerListView);
        return scrollView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", currentPage);
    }

    @Override
    public void onAddViewFinished() {
        // Pages can only be scrolled to after the scroll view has added them, so the restored page
        // is applied here rather than in onCreateView.
        scrollView.scrollToPage(currentPage);
    }

    @Override
    public void onPageSelected(int page) {
        // Every selection is reported, but each list refreshes only on the first selection of its
        // page. Example: selecting 0, then 1, then 0 refreshes sales once and customers once and
        // reports three changes. Any other index is only reported.
        currentPage = page;
        switch (page) {
            case 0:
                if (!salesLoaded) {
                    salesLoaded = true;
                    salesListView.startRefresh();
                }
                break;
            case 1:
                if (!customersLoaded) {
                    customersLoaded = true;
                    customerListView.startRefresh();
                }
                break;
        }
        if (selectListener != null) {
            selectListener.onPageChanged(page);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hiding, the scroll view is put back onto currentPage; becoming visible again does
        // nothing here.
        if (hidden) {
            scrollView.scrollToPage(currentPage);
        }
    }

    void loadSaleAmount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Sends a fresh, empty PostData; the answer leaves this background thread through
                // showSaleAmount.
                showSaleAmount(restClient.getMySaleAmount(new PostData()));
            }
        });
    }

    void showSaleAmount(final RestBean<SellPandectPersonalFirstHeadBean> response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // A null response or payload leaves the three head texts unchanged and shows no
                // message. Example: a totalCount of "12" is shown as 累计销售12台.
                if (response != null && response.getData() != null) {
                    totalCountView.setText("累计销售" + response.getData().getTotalCount() + "台");
                    monthCountView.setText("本月销售" + response.getData().getMonthCount() + "台");
                    customerCountView.setText("客户" + response.getData().getCustomerCount() + "位");
                }
            }
        }, 0L);
    }

    void loadSales() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                PostData postData = new PostData();
                // The shared paging bean is sent under "page", so its current offset and size are
                // what the server is asked for.
                postData.put("page", salesPage);
                showSales(restClient.getSalesDetail(postData));
            }
        });
    }

    void showSales(final RestBean<PageDtoBean<SalesStatusBean>> response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // SalesMode is read when the answer is shown, not when the request was sent, so an
                // answer still in flight uses whichever mode was set last.
                RestBeanDispatcher.dispatch(response, new PersonalPageCallback<SalesStatusBean>(salesListView, response, salesMode));
            }
        }, 0L);
    }

    void loadCustomers() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                PostData postData = new PostData();
                postData.put("page", customerPage);
                showCustomers(restClient.getMyCustomers(postData));
            }
        });
    }

    void showCustomers(final RestBean<PageDtoBean<CustomerBean>> response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Same flow as the sales list, with customerMode read at the time the answer is
                // shown.
                RestBeanDispatcher.dispatch(response, new PersonalPageCallback<CustomerBean>(customerListView, response, customerMode));
            }
        }, 0L);
    }

    /**
     * Finishes a list's pending refresh (mode other than 2) or load-more (mode 2) with a page.
     */
    static final class PersonalPageCallback<T> implements RestBeanDispatcher.RestCallback {
        final AutoXListView<T> listView;
        final RestBean<PageDtoBean<T>> response;
        final int mode;

        PersonalPageCallback(AutoXListView<T> listView, RestBean<PageDtoBean<T>> response, int mode) {
            this.listView = listView;
            this.response = response;
            this.mode = mode;
        }

        @Override
        public void onSuccess() {
            // A missing payload still ends the pending load, with null as the list, after the
            // server message is shown.
            List<T> dataList = null;
            if (response.getData() != null) {
                dataList = response.getData().getDataList();
            } else {
                BaseFragment.showToast(response.getMsg());
            }
            // Any mode other than 2 is treated as a refresh.
            if (mode != 2) {
                listView.onRefreshDone(dataList);
            } else {
                listView.onLoadMoreDone(dataList);
            }
        }

        @Override
        public void onFailure() {
            // A failed refresh ends with null and no message, while a failed load-more shows the
            // server message on the list.
            if (mode != 2) {
                listView.onRefreshDone(null);
            } else {
                listView.setLoadFail(response.getMsg());
            }
        }

        @Override
        public void onException(String msg) {
            // Same as onFailure, except that the load-more text is the exception message passed
            // in.
            if (mode != 2) {
                listView.onRefreshDone(null);
            } else {
                listView.setLoadFail(msg);
            }
        }
    }
}

/*
 * Shows a department fan chart and a paged list of salers, with a popup that filters the list by
 * branch. Fetches are marked @Background and result handlers @UiThread. The generated subclass
 * runs them on those threads, and RestBeanDispatcher routes each response to
 * SalerListDepartmentCallback or SalerDataCallback. Those callbacks write back into the
 * package-private fields: departments, filterItems, departmentsFetched and listView. initActionBar
 * starts the first load and onLoadMoreRequested starts later pages. Both set pageMode first, then
 * fetch after 800 ms. A filter choice resets paging, sets the filter code and refreshes the list.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.popup.FilterPopupWindow;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.custom.view.FanChartView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.CompanySecondAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

@EFragment
public class SalerListFragment extends BaseFragment implements View.OnClickListener, AutoXListView.OnLoadListener {

    private CompanySecondAdapter salerAdapter;

    private FilterPopupWindow filterPopup;

    private RotateAnimation expandAnimation;

    private LinearLayout filterLayout;

    /**
     * The same list instance is handed to both the adapter and the list view.
     */
    private List<SalerBean> salers = new ArrayList<>();

    List<DepartmentStatusBean> departments = new ArrayList<>();

    @Bean
    public AuthRestErrorHandler restErrorHandler;

    /**
     * Paging state, sent as "page" with each saler fetch and shared with the list view; its pId is
     * reset to 0 when the filter changes.
     */
    PageStatusBean pageStatus = new PageStatusBean();

    /**
     * Either "ALL" or the two-character code cut from the chosen filter label; it is sent with
     * each saler fetch.
     */
    String filter = "ALL";

    /**
     * 1 for a refresh that replaces the list and 2 for a load-more that appends; SalerDataCallback
     * reads it when a response arrives.
     */
    int pageMode;

    boolean departmentsFetched;

    @RestService
    public ApiClient restService;

    /**
     * Requires restService to be set; the generated subclass calls this in its init_ after
     * assigning both fields.
     */
    @Override
    @AfterInject
    public final void initRestErrorHandler() {
        restService.setRestErrorHandler(restErrorHandler);
    }

    /**
     * Index 0 holds the catch-all label, followed by one branch name per department; the popup's
     * selected index maps back into this list.
     */
    List<String> filterItems = new ArrayList<>();

    FanChartView fanChart;

    RotateAnimation collapseAnimation;

    AutoXListView<SalerBean> listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sellpandect_company_second, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (AutoXListView) view.findViewById(R.id.listView);
        salerAdapter = new CompanySecondAdapter(salers, getActivity());
        View header = View.inflate(getActivity(), R.layout.layout_sellpandect_company_second_head, null);
        filterLayout = (LinearLayout) header.findViewById(R.id.sellPandect_company_second_linear_filter);
        filterLayout.setOnClickListener(this);
        filterArrow = (ImageView) header.findViewById(R.id.sellPandect_company_second_iv_filter);
        fanChart = (FanChartView) header.findViewById(R.id.fanChartView);
        listView.setPageStatusBean(pageStatus);
        listView.addListHeader(header);
        View emptyHead = View.inflate(getActivity(), R.layout.layout_empty_sellpandect_company_second, null);
        listView.setEmptyViewHoldHead(emptyHead);
        listView.setAdapter(salerAdapter);
        listView.setList(salers);
        listView.setIAutoXListViewListener(this);

        // The arrow turns 0 to 180 degrees about its center when the popup opens, and 180 to 360
        // when it closes. fillAfter keeps each end angle, so the arrow stays flipped while the
        // popup is open.
        expandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        expandAnimation.setDuration(500);
        expandAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
        expandAnimation.setFillAfter(true);

        collapseAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        collapseAnimation.setDuration(500);
        collapseAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
        collapseAnimation.setFillAfter(true);
    }

    @Override
    public void onDestroyView() {
        // The popup holds the activity, so it is dropped with the views and rebuilt on next use.
        if (filterPopup != null) {
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            filterPopup = null;
        }
        super.onDestroyView();
    }

    @Background
    void fetchDepartments() {
        PostData pd = new PostData();
        pd.put("type", 2);
        // Blocking call, made off the main thread; the result goes to onDepartmentsLoaded, which
        // must update views on the UI thread.
        onDepartmentsLoaded(restService.getCompanySalesSituation(pd));
    }

    @UiThread
    void onDepartmentsLoaded(RestBean<ArrayList<DepartmentStatusBean>> response) {
        RestBeanDispatcher.dispatch(response, new SalerListDepartmentCallback(this, response));
    }

    @Background
    void fetchSalers() {
        PostData pd = new PostData();
        pd.put("current", false);
        // Each request carries the current paging state and filter code, so load-more continues
        // from pageStatus under the same filter.
        pd.put("page", pageStatus);
        pd.put("filter", filter);
        onSalersLoaded(restService.getSalerSalesSituations(pd));
    }

    @UiThread
    void onSalersLoaded(RestBean<PageDtoBean<SalerBean>> response) {
        RestBeanDispatcher.dispatch(response, new SalerDataCallback(this, response));
    }

    ImageView filterArrow;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sellPandect_company_second_linear_filter:
                // Until departments have loaded there are no labels, so the click is ignored.
                if (filterItems.isEmpty()) {
                    return;
                }
                // The popup is built on first use and reused. onDestroyView drops it, so it is
                // rebuilt after the views are recreated.
                if (filterPopup == null) {
                    filterPopup = new FilterPopupWindow(getActivity(), filterItems);
                    filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filterArrow.startAnimation(collapseAnimation);
                        }
                    });
                    filterPopup.listener = new FilterPopupWindow.OnFilterSelectListener() {
                        @Override
                        public void onFilterSelected(int index) {
                            // Resets paging so the filtered list starts again from the first page.
                            pageStatus.setpId(0);
                            String item = filterItems.get(index);
                            // the filter code is the last two characters of the branch name
                            if (item.equals("全部")) {
                                filter = "ALL";
                            } else {
                                // For a label of 5 characters this is substring(3, 5).
                                filter = item.substring(item.length() - 2, item.length());
                            }
                            // The filtered result replaces the list, and the pull-refresh
                            // indicator shows while it loads.
                            pageMode = 1;
                            listView.setPullRefreshing(true);
                            fetchSalers();
                        }

                    };
                }
                // Shown only if closed, so the expand animation is always paired with the collapse
                // animation in onDismiss.
                if (!filterPopup.isShowing()) {
                    filterPopup.show(v);
                    filterArrow.startAnimation(expandAnimation);
                }
                break;
        }
    }

    @Override
    public final void initActionBar() {
        // Acts as the first load: results replace the list, and both fetches are posted 800 ms
        // later on the calling thread's looper.
        pageMode = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchDepartments();
                fetchSalers();
            }
        }, 800);
    }

    @Override
    public final void onLoadMoreRequested() {
        // Results are appended. Departments are fetched again only if no department response has
        // succeeded yet.
        pageMode = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!departmentsFetched) {
                    fetchDepartments();
                }
                fetchSalers();
            }
        }, 800);
    }
}

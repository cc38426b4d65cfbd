/*
 * Callback that RestBeanDispatcher runs for department counts. On success it rebuilds the
 * fragment's filter labels and chart entries from the response, marks departments as fetched, and
 * redraws the fan chart. The chart is animated during an auto refresh and drawn complete
 * otherwise. When the data is null it only shows the server message.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.custom.view.FanChartView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.BranchEnum;
import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;

final class SalerListDepartmentCallback implements RestBeanDispatcher.RestCallback {

    final SalerListFragment fragment;

    final RestBean response;

    SalerListDepartmentCallback(SalerListFragment fragment, RestBean response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        if (response.getData() != null) {
            ArrayList<DepartmentStatusBean> departmentsRes = (ArrayList<DepartmentStatusBean>) response.getData();

            // Once true, a later load-more in the fragment skips fetching departments again.
            fragment.departmentsFetched = true;

            // Both lists are cleared first so a repeat fetch does not append duplicates.
            fragment.departments.clear();
            fragment.filterItems.clear();

            // The catch-all label goes at index 0, so the filter item at index i + 1 belongs to
            // the department at index i; the fragment maps this label to "ALL".
            fragment.filterItems.add("全部");
            for (int i = 0; i < departmentsRes.size(); i++) {
                DepartmentStatusBean ds = departmentsRes.get(i);
                String branchName = BranchEnum.getDepartmentOutside(ds.getDepartment());
                fragment.filterItems.add(branchName);

                // Chart label is the branch name, a space, the count and the unit suffix; with a
                // count of 12 it ends in " 12台".
                String branch = branchName + " " + ds.getCount() + "台";

                fragment.departments.add(new DepartmentStatusBean(branch, ds.getCount()));
            }
            fragment.fanChart.setData(fragment.departments);
            // During an auto refresh the chart animates over 650 ms. Otherwise progress is set to
            // 1.0 and the chart redraws at once in its final state.
            if (fragment.listView.isAutoRefresh) {
                FanChartView.FanChartAnimation anim = fragment.fanChart.new FanChartAnimation();
                anim.setDuration(650);
                fragment.fanChart.startAnimation(anim);
            } else {
                fragment.fanChart.progress = 1.0F;
                fragment.fanChart.invalidate();
            }
        } else {
            ToastUtils.showToast(fragment.getActivity(), response.getMsg());
        }
    }


    @Override
    public void onFailure() {
    }

    @Override
    public void onException(String msg) {
    }

}

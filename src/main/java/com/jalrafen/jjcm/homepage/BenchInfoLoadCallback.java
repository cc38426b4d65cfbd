/*
 * Stores account statistics from a finished request on the fragment. It waits on the loader's
 * monitor until the header is ready. On the main thread it then writes the formatted profit total
 * and the raw sale and join counts into the header, keeping the parsed counts as integers.
 */
package com.jalrafen.jjcm.homepage;

import android.view.View;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.homepage.bean.HomePageBenchInfo;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.StringUtils;

final class BenchInfoLoadCallback implements ResponseCallback {
    final HomeFragment.HomeLoader loader;
    final RestBean bean;

    //首页统计信息加载监听器
    BenchInfoLoadCallback(HomeFragment.HomeLoader homeloader, RestBean bean1) {
        loader = homeloader;
        bean = bean1;
    }

    //首页统计信息加载成功
    @Override
    public final void onSuccess() {
        // This is assigned before the null check, so a null response clears benchInfo and skips
        // the view update.
        loader.fragment.benchInfo = (HomePageBenchInfo) bean.getData();
        if (loader.fragment.benchInfo != null) {
            synchronized (loader) {
                while (!loader.fragment.headReady && !loader.fragment.dataReady) {
                    try {
                        loader.wait();
                    } catch (InterruptedException e) {

                    }
                }
            }
            final HomeFragment fragment = loader.fragment;
            // The loader thread waited for the header; the views are changed on the main thread.
            fragment.listView.post(new Runnable() {
                @Override
                public void run() {
                    View headerView = fragment.findHeaderView();
                    if (headerView != null) {
                        TextView totalView = (TextView) headerView.findViewById(R.id.homepage_profit_total);
                        // The count text views are cached on the fragment for later use.
                        fragment.saleCountText = (TextView) headerView.findViewById(R.id.homepage_profit_sale_count);
                        fragment.joinCountText = (TextView) headerView.findViewById(R.id.homepage_profit_joinus_count);
                        // The pattern groups thousands and always shows two decimals, so 1234.5
                        // reads 1,234.50.
                        totalView.setText(DecimalFormatUtil.formatDecimal(fragment.benchInfo.getTotalProfit(), "###,##0.00"));

                        try {
                            // Spaces are removed before parsing, so "1 200" parses as 1200. If
                            // parsing fails, the earlier values stay. If only the second parse
                            // fails, saleCount is updated and joinCount is not.
                            fragment.saleCount = Integer.parseInt(StringUtils.removeSpaces(fragment.benchInfo.getTotalSalesVolume()));
                            fragment.joinCount = Integer.parseInt(StringUtils.removeSpaces(fragment.benchInfo.getTotalAdJoinIn()));
                        } catch (Exception e) {

                        }
                        // The texts show the server strings as given, whether or not they parsed.
                        fragment.saleCountText.setText(fragment.benchInfo.getTotalSalesVolume());
                        fragment.joinCountText.setText(fragment.benchInfo.getTotalAdJoinIn());
                    }
                }
            });
        }

    }

    //首页统计信息加载失败
    @Override
    public final void onError() {
    }

}

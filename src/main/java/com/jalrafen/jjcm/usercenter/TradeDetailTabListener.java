/*
 * Tab listener for TradeDetailActivity: selecting a tab calls the activity's initActionBar, and
 * reselecting the last tab toggles its classify panel.
 */
package com.jalrafen.jjcm.usercenter;

import android.support.design.widget.TabLayout;

final class TradeDetailTabListener implements TabLayout.OnTabSelectedListener {

    final TradeDetailActivity activity;

    TradeDetailTabListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.initActionBar();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // The last tab is found from the size of tabTitles, so with 4 titles only position 3
        // toggles the panel.
        if (tab.getPosition() == activity.tabTitles.size() - 1) {
            activity.toggleClassifyPanel();
        }
    }
}

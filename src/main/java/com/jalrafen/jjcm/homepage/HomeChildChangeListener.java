/*
 * Marks the home header as ready once the list holds two children, and wakes a callback waiting on
 * the loader.
 */
package com.jalrafen.jjcm.homepage;

import android.view.View;
import android.view.ViewGroup;

final class HomeChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final HomeFragment fragment;

    //列表加载了子视图监听器
    HomeChildChangeListener(HomeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onChildViewRemoved(View view, View view1) {
    }

    @Override
    public final void onChildViewAdded(View view, View view1) {
        // The check is equality, so only the add that brings the count to exactly two sets
        // headReady. Later adds do nothing, and headReady stays false after onResume clears it
        // until another count of two or the login event.
        if (fragment.listView.getChildCount() == 2) {
            fragment.headReady = true;
            if (fragment.loader != null) {
                HomeFragment.HomeLoader loader = fragment.loader;
                synchronized (loader) {
                    loader.notify();
                }
            }
        }
    }

}

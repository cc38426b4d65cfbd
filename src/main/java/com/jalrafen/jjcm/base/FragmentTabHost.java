/*
 * Records each tab's tag as the tab is added, so a tab index can be turned into the tag the
 * listener receives.
 */
package com.jalrafen.jjcm.base;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The support library's FragmentTabHost with a listener asked before each tab switch; a listener
 * that returns true keeps the current tab.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public interface OnBeforeTabChangeListener {
        boolean onBeforeTabChanged(String tabId);
    }

    private final List<String> tabIds = new ArrayList<String>();
    private OnBeforeTabChangeListener beforeTabChangeListener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBeforeTabChangedListener(OnBeforeTabChangeListener listener) {
        this.beforeTabChangeListener = listener;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, android.os.Bundle args) {
        // Recording before the super call means the tag is already listed if that call switches
        // tabs.
        tabIds.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setCurrentTab(int index) {
        // The listener is asked only about an index within the recorded tabs. With no listener, an
        // out-of-range index or a false answer, the switch passes to the support class unchanged.
        if (beforeTabChangeListener != null && index >= 0 && index < tabIds.size()
                && beforeTabChangeListener.onBeforeTabChanged(tabIds.get(index))) {
            return;
        }
        super.setCurrentTab(index);
    }
}

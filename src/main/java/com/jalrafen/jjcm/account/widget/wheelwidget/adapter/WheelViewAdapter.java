package com.jalrafen.jjcm.account.widget.wheelwidget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract between a wheel and its items. Items are addressed by index from 0 to getItemCount() -
 * 1, and a passed cachedView may be reused instead of creating a new view.
 */
public interface WheelViewAdapter {
    /**
     * 获取item的总数量
     */
    int getItemCount();
    
    /**
     * 获取改索引处的view
     */
    View getView(int index, View cachedView, ViewGroup parent);
    
    /**
     * 获取一个空的view
     */
    View getEmptyView(View cachedView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered wilt this
     * adapter via {@link #registerDataSetObserver}
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}

/*
 * Holds the DataSetObserver registrations for wheel adapters and by default supplies no empty
 * view, which AbstractWheelAdapter overrides.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class WheelBaseAdapter implements WheelViewAdapter {
    
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
    
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration; unregistering before that does nothing.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }
    
    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
    
    private List<DataSetObserver> observers;
    
}

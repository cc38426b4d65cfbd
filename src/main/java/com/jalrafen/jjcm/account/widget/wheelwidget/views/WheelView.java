/*
 * Keeps one child view per visible row and refills them from the adapter around currentItem
 * whenever the item, the adapter or the row count changes. The wheel takes every touch itself and
 * turns it into whole-row steps through setCurrentItem. That method clamps to the adapter's range
 * and notifies the changing listeners, and the scrolling listeners then hear each step.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.account.widget.wheelwidget.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows visibleItems rows of its adapter with the current item in the middle.
 * Dragging by one row height moves the current item by one; scrolling listeners hear every step,
 * changing listeners every change of the current item (or of the item at it, after a new adapter).
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
    private float lastY;
    private float dragged;
    /**
     * Set by a new adapter so the next setCurrentItem notifies even at the same index. currentItem
     * itself is not reset, so a shorter adapter can leave it past the end until setCurrentItem
     * clamps it.
     */
    private boolean itemsReplaced;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        itemsReplaced = true;
        // Dropping all rows keeps rebuild from handing the old adapter's views to the new adapter
        // for reuse.
        removeAllViews();
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items, nothing is clamped, rebuilt or reported.
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemCount() - 1));
        // With a new adapter the same position holds another item, so that is a change too.
        if (index != currentItem || itemsReplaced) {
            currentItem = index;
            itemsReplaced = false;
            rebuild();
            for (WheelChangedListener listener : changingListeners) {
                listener.onChanged(this);
            }
        } else {
            rebuild();
        }
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Fills the rows from the adapter, reusing the row views already shown.
     */
    private void rebuild() {
        if (viewAdapter == null) {
            return;
        }
        // Integer halving centres the current item. With 5 rows and currentItem 0, first is -2, so
        // rows 0 and 1 are empty rows and rows 2 to 4 show items 0 to 2. With 4 rows, the current
        // item sits in row 2.
        int first = currentItem - visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            View cached = row < getChildCount() ? getChildAt(row) : null;
            int index = first + row;
            // Item rows may reuse any cached row except a Blank, and empty rows may reuse only a
            // Blank, so the two kinds never trade views. An adapter that returns null gets a Blank
            // instead.
            View view = index >= 0 && index < viewAdapter.getItemCount()
                    ? viewAdapter.getView(index, cached instanceof Blank ? null : cached, this)
                    : viewAdapter.getEmptyView(cached instanceof Blank ? cached : null, this);
            if (view == null) {
                view = cached instanceof Blank ? cached : new Blank(getContext());
            }
            if (view != cached) {
                if (cached != null) {
                    removeViewAt(row);
                }
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
                addView(view, row, params);
            }
        }
        // Drops the surplus rows left over from a larger visibleItems.
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every event keeps the row views from ever handling touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int rowHeight = getHeight() / Math.max(visibleItems, 1);
                // Each full row height of drag moves one item, and a downward drag moves toward
                // lower indices. Example: height 500 with 5 rows gives 100 px rows, so a 250 px
                // downward drag steps back twice and keeps 50 px for the next move. At the ends
                // setCurrentItem clamps, yet the scrolling listeners still hear the step.
                while (rowHeight > 0 && Math.abs(dragged) >= rowHeight) {
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * rowHeight;
                    setCurrentItem(currentItem + step);
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrolled(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * An empty row above the first or below the last item.
     */
    static final class Blank extends TextView {
        Blank(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }
}

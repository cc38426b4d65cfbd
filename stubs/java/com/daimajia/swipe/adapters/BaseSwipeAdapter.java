// Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (com.daimajia.swipe.adapters): a BaseAdapter
// that builds rows through generateView/fillValues and, in Single mode, keeps at most one row's
// SwipeLayout open.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    private Attributes.Mode mode = Attributes.Mode.Single;
    private SwipeLayout openLayout;

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout != null) {
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        if (mode == Attributes.Mode.Single && openLayout != null && openLayout != layout) {
                            openLayout.close(true);
                        }
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // Tracks the open row by its SwipeLayout, not by its position, so a reused
                        // open row stays open for its new item; the library tracks positions and
                        // resets reused rows.
                        openLayout = layout;
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        if (openLayout == layout) openLayout = null;
                    }
                });
            }
        }
        fillValues(position, v);
        return v;
    }
}

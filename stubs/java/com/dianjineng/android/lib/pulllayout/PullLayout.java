// Stand-in for the pull-layout library's PullLayout (not served): a FrameLayout around a list that
// starts a refresh when pulled down at the top and a load-more when pulled up at the end, and
// holds the content offset until finishRefresh/finishLoadMore.
package com.dianjineng.android.lib.pulllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dianjineng.android.lib.pulllayout.enums.StateFinish;
import com.dianjineng.android.lib.pulllayout.handler.recycler.RecyclerViewPullHandler;

public class PullLayout extends FrameLayout {

    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    private RecyclerViewPullHandler pullHandler;
    private OnPullListener onPullListener;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private boolean loadingMore;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPullHandler(RecyclerViewPullHandler pullHandler) {
        this.pullHandler = pullHandler;
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    public void finishRefresh(StateFinish state) {
        refreshing = false;
        setContentOffset(0);
    }

    public void finishLoadMore(StateFinish state) {
        loadingMore = false;
        setContentOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pullHandler == null || refreshing || loadingMore) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            dragging = false;
            return false;
        case MotionEvent.ACTION_MOVE:
            return startDrag(event.getY());
        default:
            dragging = false;
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullHandler == null || refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }
        float offset = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (dragging || startDrag(event.getY())) {
                setContentOffset(offset);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging && offset >= triggerDistance && pullHandler.canPullDown()) {
                refreshing = true;
                setContentOffset(triggerDistance);
                if (onPullListener != null) {
                    onPullListener.onRefresh();
                }
            } else if (dragging && offset <= -triggerDistance && pullHandler.canPullUp()) {
                loadingMore = true;
                setContentOffset(-triggerDistance);
                if (onPullListener != null) {
                    onPullListener.onLoadMore();
                }
            } else {
                setContentOffset(0);
            }
            dragging = false;
            return true;
        default:
            dragging = false;
            setContentOffset(0);
            return true;
        }
    }

    private boolean startDrag(float y) {
        float dy = y - downY;
        dragging = (dy > touchSlop && pullHandler.canPullDown()) || (dy < -touchSlop && pullHandler.canPullUp());
        return dragging;
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
        }
    }
}

// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), not served on Maven Central.
// Small working replacement written from the app's callers: the last child is the surface, the
// first child the bottom view it uncovers; dragging or open() slides the surface left.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * The library's SwipeListener also declares onStartClose, onUpdate and onHandRelease; this
     * stub's listener has only these three.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    public void open(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        // Here onStartOpen and onOpen both fire at once, before a smooth slide has moved; in the
        // library, onOpen comes only when the surface settles open.
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) l.onStartOpen(this);
        moveSurface(surface, -dragDistance(), smooth);
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) l.onOpen(this);
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        moveSurface(surface, 0, smooth);
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) l.onClose(this);
    }

    private void moveSurface(View surface, float x, boolean smooth) {
        if (smooth) {
            surface.animate().translationX(x).setDuration(200).start();
        } else {
            surface.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
            startOffset = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null || !dragging) {
            return super.onTouchEvent(ev) || ev.getAction() == MotionEvent.ACTION_DOWN;
        }
        float x = Math.max(-dragDistance(), Math.min(0, startOffset + ev.getX() - downX));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                surface.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (x < -dragDistance() / 2f) open(true);
                else close(true);
                return true;
            default:
                return true;
        }
    }
}

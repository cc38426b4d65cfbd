// Stand-in for AndroidSwipeLayout's SimpleSwipeListener (com.daimajia.swipe): a SwipeListener whose
// callbacks do nothing, for subclasses that override only some of them.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}

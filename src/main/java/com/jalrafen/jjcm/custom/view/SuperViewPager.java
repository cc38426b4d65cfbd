/*
 * Horizontal pager that lays its children side by side and moves between them by drag, fling,
 * focus keys or code; in circular mode it wraps from the last page to the first and back.
 * onInterceptTouchEvent and checkStartDrag decide when a horizontal drag begins (touchState 1),
 * and onTouchEvent then scrolls the content and picks a target page on release. snapToPage and
 * animateToPage turn a page index into a scroll distance and pass it to startScroll, which records
 * pendingPage and starts the Scroller. computeScroll follows the Scroller each frame. Once the
 * Scroller finishes, computeScroll commits pendingPage to currentPage, reports the indicator page
 * and restarts auto play. Page offsets and centers are cached in arrays that are rebuilt whenever
 * a child is added.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;

public class SuperViewPager extends ViewGroup implements
        ViewGroup.OnHierarchyChangeListener {
    /**
     * When true, onLayout adds to each child's top half of the measured height left after removing
     * the vertical padding and the child's laid-out height.
     */
    protected boolean verticalCenter;
    /**
     * Horizontal x last accepted by scrollTo. scrollBy adds to it, and snapToPage, animateToPage
     * and startScroll measure distances from it rather than from getScrollX().
     */
    protected int scrollPosition;
    protected int lastScrollX;
    OnPageIndicatorChangeListener pageIndicatorListener;
    OnPageClickListener pageClickListener;
    public static interface OnMoveEndListener {

    }
    private OnMoveEndListener moveEndListener = null;
    /**
     * Lazily filled cache of page left edges, where -1 marks an entry not yet computed.
     * getPageOffset reads this array when pageScale is exactly 1.0 and scaledPageOffsets
     * otherwise.
     */
    private int[] pageOffsets;
    /**
     * Cache of each page's centering inset from getPageLeft, where -1 means not computed.
     */
    private int[] pageCenters;
    private int[] scaledPageOffsets;
    protected int pageSpacing = 0;
    protected int pageMargin = 0;
    /**
     * Starts as the display width in pixels. onMeasure gives every child exactly this width, and
     * non-circular scrollTo bounds the scroll range with it.
     */
    protected int pageWidth = 0;
    boolean autoPlayPaused;
    public boolean autoPlayEnabled = true;
    /**
     * Handler bound to the thread that creates the view. startAutoPlay posts autoPlayRunnable to
     * it with a delay, and stopAutoPlay removes it.
     */
    Handler handler = new Handler();
    Runnable autoPlayRunnable = new AutoPlayRunnable(this);
    protected Scroller scroller;
    /**
     * Pages drawn in dispatchDraw's main pass: [0] is the page at the left edge and [1] the next
     * page when the view sits between pages. Slot [2] is always -2, and -2 marks a slot to skip.
     */
    protected int[] drawIndexes = new int[3];
    /**
     * True until the first onLayout with a valid currentPage, which jumps to that page without
     * animation and then clears it.
     */
    public boolean pendingRestore = true;
    /**
     * Target of the running scroll, committed to currentPage by computeScroll once the Scroller
     * finishes; -2 means there is none. In circular mode, -1 and getPageCount() stand for the wrap
     * copies before the first page and after the last.
     */
    protected int pendingPage = -2;
    protected int currentPage;
    /**
     * 0 while idle and 1 once a horizontal drag has started or a touch has caught an in-flight
     * scroll. While it is 1, onInterceptTouchEvent takes the gesture from the children.
     */
    protected int touchState = 0;

    protected boolean childrenChanged = false;
    protected boolean isTouching = true;

    protected int touchSlop;
    private int pagingTouchSlop;
    protected int maxFlingVelocity;
    protected VelocityTracker velocityTracker; // 用于计算手指在滚动中的移动速度

    /**
     * Multiplier applied to each child's measured width in getScaledWidth to give the step between
     * pages. Any value other than exactly 1.0 switches getPageOffset to scaledPageOffsets.
     */
    protected float pageScale = 1.0f;
    protected int maxScrollSpeed;

    protected float downX; // 首次落时指下X坐标
    protected float lastX; // 上次move时指下X坐标
    /**
     * Y of the down event, compared with the up event's Y to tell a page click from a vertical
     * swipe.
     */
    protected float downY;
    protected float lastY; // 上次move时指下Y坐标

    /**
     * -1 means no pointer is tracked. While it is -1, an ACTION_MOVE in onInterceptTouchEvent is
     * handled as a fresh down.
     */
    protected int activePointerId = -1; // 跟踪指下

    public SuperViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);

        // The ease-out curve makes each animated scroll start fast and slow down as it nears the
        // target.
        scroller = new Scroller(getContext(), new EaseOutQuinticInterpolator());

        currentPage = 0;
        pageWidth = getResources().getDisplayMetrics().widthPixels;

        final ViewConfiguration config = ViewConfiguration
                .get(getContext());
        touchSlop = config.getScaledTouchSlop();
        pagingTouchSlop = config.getScaledPagingTouchSlop();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();

        // The speeds scale with display density; at density 3.0, fastFlingSpeed is 2400 and
        // maxScrollSpeed is 4500.
        density = getResources().getDisplayMetrics().density;
        fastFlingSpeed = (int) (800f * density);
        slowFlingSpeed = (int) (250f * density);
        maxScrollSpeed = (int) (1500f * density);
        // The pager listens to its own hierarchy so that onChildViewAdded rebuilds the page
        // caches. Replacing this listener from outside would stop those rebuilds.
        setOnHierarchyChangeListener(this);

    }

    public void setMoveEndOnClickListener(OnMoveEndListener listener) {
        this.moveEndListener = listener;
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Every child counts as a page, including GONE children, which onLayout gives no space.
     */
    int getPageCount() {
        return getChildCount();
    }

    /**
     * When true, checkStartDrag needs horizontal travel beyond pagingTouchSlop to start a drag;
     * when false, travel beyond touchSlop is enough.
     */
    protected boolean horizontalFirst = true;
    /**
     * When true, a drag only updates scrollOffset and invalidates, without scrolling the view.
     */
    protected boolean invalidateOnDrag = false;
    /**
     * Set by beginMoving when a drag or animated scroll starts. computeScroll clears it when a
     * scroll settles with no drag in progress, and only then reports the indicator.
     */
    protected boolean isMoving = false;
    /**
     * Enables wrap-around: scrollTo accepts any x, canMove allows moving past either end, and
     * dispatchDraw draws copies of the first and last pages beyond the ends.
     */
    protected boolean circularLoop = true;

    /**
     * Only the first call of a move changes state; later calls do nothing until computeScroll
     * clears isMoving.
     */
    private void beginMoving() {
        if (!isMoving) {
            isMoving = true;
            new StringBuilder("Move\u79fb\u52a8\u5f00\u59cb-onPageBeginMoving-").append(getCurrentPage());
        }
    }

    /**
     * The listener is stored and set on each child present now, not on the pager itself. Children
     * added later do not receive it here.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;

        int count = getPageCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setOnLongClickListener(l);
        }
    }

    /**
     * Offsets from scrollPosition, the x most recently accepted by scrollTo, rather than from
     * getScrollX().
     */
    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollPosition + x, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (!circularLoop) {
            // Out-of-range x is dropped, not clamped. With pageWidth 1080 and 3 pages only 0 to
            // 2160 is accepted, so a request for 2200 leaves both the scroll and scrollPosition
            // unchanged.
            if (x >= 0 && x <= pageWidth * (getPageCount() - 1)) {
                scrollOffset = x;
                scrollPosition = x;
                super.scrollTo(x, y);
            }
        } else {
            // Circular mode accepts any x, including negative values, so the wrap copies drawn by
            // dispatchDraw can scroll into view.
            super.scrollTo(x, y);
            scrollPosition = x;
            lastScrollX = x;
            scrollOffset = x;
        }
        // lastScrollTime is stored in seconds.
        lastScrollTime = System.nanoTime() / 1.0e9f;
    }

    @Override
    public void computeScroll() {
        // Once the Scroller has finished, the pending page is committed; while it is still
        // running, the else branch keeps following it.
        if (!scroller.computeScrollOffset()) {
            if (pendingPage != -2) {
                if (circularLoop) {
                    // The scroll ended on the copy of the last page drawn left of page 0, so it
                    // jumps without animation to the real last page, which looks the same.
                    if (pendingPage == -1) {
                        scrollTo(getPageOffset(getPageCount() - 1)
                                - getPageLeft(getPageCount() - 1), 0);
                        pendingPage = getPageCount() - 1;
                    } else if (pendingPage == getPageCount()) {
                        scrollTo(getPageOffset(0) - getPageLeft(0), 0);
                        pendingPage = 0;
                    }
                }
                currentPage = pendingPage;
                pendingPage = -2;
                // While a finger is still dragging, neither the indicator nor auto play is
                // touched.
                if (touchState == 0) {
                    if (isMoving) {
                        isMoving = false;

                        new StringBuilder("Move\u79fb\u52a8\u5b8c\u6210-onPageEndMoving-")
                                .append(getCurrentPage());
                        if (null != moveEndListener) {
                            getCurrentPage();
                        }

                        // The indicator index comes from the view center. With pageWidth and
                        // screen width 1080 and scrollX 2160, (2160 + 540) / 1080 = 2.
                        int scroll = getScrollX() + pageWidth / 2;
                        if (pageIndicatorListener != null) {
                            pageIndicatorListener.onPageIndicatorChanged(scroll / getScreenWidth());
                        }

                    }
                    startAutoPlay();
                }
            }
        } else {
            if (getScrollX() != scroller.getCurrX()
                    || getScrollY() != scroller.getCurrY()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            }
            // invalidate schedules another frame, and that frame calls computeScroll again until
            // the Scroller finishes.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are just made to fill our space.
        int childWidthSize = pageWidth;

        // Holds the top plus the bottom padding, not just the top.
        int paddingTop = getPaddingTop() + getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int childCount = getChildCount();
        int tmp = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int pageSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                    MeasureSpec.EXACTLY);
            // Each child may be at most as tall as this view minus the vertical padding.
            int childHeightSize = heightSize - paddingTop;
            int pageHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
                    MeasureSpec.AT_MOST);
            child.measure(pageSpec, pageHeightSpec);

            tmp = Math.max(tmp, child.getMeasuredHeight());

        }
        // Width is taken from the spec as it is. Height wraps the tallest child plus vertical
        // padding under AT_MOST, and uses the spec size under EXACTLY and UNSPECIFIED.
        setMeasuredDimension(widthSize, heightMode == MeasureSpec.AT_MOST ? tmp
                + paddingTop : heightSize);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int paddingTop = getPaddingTop() + getPaddingBottom();
        int childLeft = 0;

        int count = getChildCount();

        // Pages are placed left to right from x 0. childLeft advances by each page's scaled width
        // while the page is laid out at its measured width, so with pageScale below 1 neighbouring
        // pages overlap.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take no horizontal space, although getPageCount still counts them.
            if (child.getVisibility() != View.GONE) {

                int childWidth = getScaledWidth(child);
                int childHeight = getHeight() - paddingTop;
                int childTop = getPaddingTop();

                if (verticalCenter) {
                    childTop += (getMeasuredHeight() - paddingTop - childHeight) / 2;
                }

                child.layout(childLeft, childTop, childLeft
                        + child.getMeasuredWidth(), childTop + childHeight);
                childLeft += childWidth;
            }

        }

        // On the first layout with a valid currentPage, the view jumps straight to that page and
        // moves the Scroller to the same final x so computeScroll has nothing left to animate.
        // Auto play then starts.
        if (pendingRestore && currentPage >= 0 && currentPage < getChildCount()) {
            setHorizontalScrollBarEnabled(false);

            int x = 0;
            if (currentPage >= 0 && currentPage < getPageCount()) {
                x = getPageOffset(currentPage) - getPageLeft(currentPage);
            }
            scrollTo(x, 0);
            scroller.setFinalX(x);
            scroller.forceFinished(true);
            setHorizontalScrollBarEnabled(true);

            pendingRestore = false;
            startAutoPlay();
        }

    }


    /**
     * Every added child invalidates all cached offsets and centers. The three caches are
     * reallocated at the new child count and filled with -1.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        childrenChanged = true;
        invalidate();

        int childCount = getChildCount();
        if (childCount == 0) {
            pageOffsets = null;
            pageCenters = null;
            scaledPageOffsets = null;
        } else {
            pageOffsets = new int[childCount];
            pageCenters = new int[childCount];
            scaledPageOffsets = new int[childCount];
            for (int i = 0; i < childCount; i++) {
                pageOffsets[i] = -1;
                pageCenters[i] = -1;
                scaledPageOffsets[i] = -1;
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    /**
     * Returns a page's left edge in content coordinates: page 0's centering inset plus the scaled
     * widths of all earlier pages, cached per index. With an inset of 0 and pages of scaled width
     * 1080, the offsets are 0, 1080 and 2160. An index at or beyond the cache length returns 0.
     */
    private int getPageOffset(final int index) {
        int[] pageOffsets = Float.compare(pageScale, 1.0f) == 0 ? this.pageOffsets
                : scaledPageOffsets;

        int pageOffset = 0;
        if (index < pageOffsets.length) {
            if (pageOffsets != null && pageOffsets[index] != -1) {
                pageOffset = pageOffsets[index];
            } else {
                if (getChildCount() == 0) {
                    pageOffset = 0;
                } else {
                    pageOffset = getPageLeft(0);
                    for (int i = 0; i < index; i++) {
                        pageOffset += getScaledWidth(getChildAt(i));
                    }

                    if (pageOffsets != null) {
                        pageOffsets[index] = pageOffset;
                    }
                }
            }
        }

        return pageOffset;
    }

    /**
     * Returns the left inset that centers a page inside the padded width, cached in pageCenters.
     * With a measured width of 1080, no padding and a 1000 px child, (1080 - 1000) / 2 = 40.
     * Callers subtract it from getPageOffset to get a page's scroll x.
     */
    private int getPageLeft(final int index) {
        int result = 0;

        if (index >= pageCenters.length || pageCenters == null
                || pageCenters[index] == -1) {
            int parentLeft = getPaddingLeft() + getPaddingRight();
            int childLeft = getPaddingLeft();

            int w1 = getMeasuredWidth() - parentLeft;

            int w2 = getChildAt(index).getMeasuredWidth();

            w2 = w2 < 0 ? 0 : w2;

            result = (w1 - w2) / 2 + childLeft;

            if (pageCenters != null) {
                pageCenters[index] = result;
            }

        } else {
            result = pageCenters[index];
        }

        return result;

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. A measured width of 1001 at
     * pageScale 0.9 gives (int)(900.9 + 0.5) = 901; a null child or negative width gives 0.
     */
    private int getScaledWidth(final View child) {
        int childWidth = 0;
        if (child != null) {
            childWidth = child.getMeasuredWidth();
            childWidth = (childWidth < 0 ? 0 : childWidth);
            childWidth = (int) (childWidth * pageScale + 0.5f);
        }

        return childWidth;
    }

    /**
     * This inner width is the page step in circular mode, the shift used for the wrap copies, and
     * the divisor for the indicator page.
     */
    protected int getScreenWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Center of the visible area in content coordinates, assuming pageWidth matches the view
        // width.
        int scroll = pageWidth / 2 + getScrollX();
        int[] drawIndexes = this.drawIndexes;

        int count = getPageCount();
        int screenWidth = getScreenWidth();

        int coordinate = scroll - screenWidth / 2;
        // Example with screen width and pageWidth 1080 and scrollX 1500: scroll is 2040 and
        // coordinate 1500, so drawIndexes[0] is 1. Since 1500 - 1080 = 420 is not 0,
        // drawIndexes[1] becomes 2, and pages 1 and 2 are drawn.
        drawIndexes[0] = (int) (coordinate / (screenWidth * 1.0f));
        drawIndexes[2] = -2;

        // Outside the page range, slot [1] keeps its value from the previous frame. Indexes with
        // no child are skipped below because getChildAt returns null for them.
        if (coordinate <= (count - 1) * screenWidth && coordinate >= 0) {
            if (coordinate - screenWidth * drawIndexes[0] != 0) {
                drawIndexes[1] = drawIndexes[0] + 1;
            } else {
                drawIndexes[1] = -2;
            }
        }

        int[] order = drawIndexes;

        final long drawingTime = getDrawingTime();
        // 1、adapter 有数据才循环
        boolean doubleDraw = getPageCount() > 0 && circularLoop;
        // Wrap copies are drawn only in circular mode with at least one page, and only while
        // currentPage is at or beyond the first or last page.
        if (doubleDraw) {
            if (currentPage > 0 && currentPage <= getPageCount() - 2) {
                doubleDraw = false;
            }
        }

        if (doubleDraw) {
            // When the center passes the last page's left edge, page 0 is drawn again one full set
            // of pages to the right; with 3 pages of 1080 that is at x 3240. The copies line up
            // with the real pages only when each page's scaled width equals getScreenWidth().
            if (scroll > getPageOffset(getPageCount() - 1)
                    - getPageLeft(getPageCount() - 1)) {

                final View child = getChildAt(0);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    int restoreTo = canvas.save();
                    canvas.translate(getPageCount() * getScreenWidth(), 0);
                    drawChild(canvas, child, getDrawingTime());
                    canvas.restoreToCount(restoreTo);
                }
            }
            // When the center is within the first screen width, the last page is drawn shifted
            // left by count times the screen width: 2160 - 3240 = -1080, the x that
            // animateToPage(-1) scrolls to.
            if (scroll < getScreenWidth()) {

                final View child = getChildAt(getPageCount() - 1);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    int restoreTo = canvas.save();
                    canvas.translate(-getPageCount() * getScreenWidth(), 0);
                    drawChild(canvas, child, getDrawingTime());
                    canvas.restoreToCount(restoreTo);
                }
            }
        }

        for (int i = 0; i < order.length; i++) {
            int index = order[i];
            if (index != -2) {
                final View child = getChildAt(index);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    drawChild(canvas, child, drawingTime);
                }
            }
        }
    }

    protected int fastFlingSpeed;
    protected int slowFlingSpeed;
    protected float density;

    protected View.OnLongClickListener longClickListener;

    protected float scrollOffset; // 实时的ScrollX
    protected float lastScrollTime;

    protected float dragRemainder; // 上一次剩余的move残值

    protected float totalMoveDistance; // 滑动总路程

    public static interface OnPageIndicatorChangeListener {
        void onPageIndicatorChanged(int page);
    }

    public static interface OnPageClickListener {
        void onPageClicked(int page);
    }

    public void setPageIndicatorChangeListener(OnPageIndicatorChangeListener pageIndicatorListener) {
        this.pageIndicatorListener = pageIndicatorListener;
    }

    public void setPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * Computes 1 + (v - 1)^5, so 0 maps to 0 and 1 to 1, while 0.5 already maps to 0.96875; most
     * of the distance is covered early in the scroll.
     */
    private static final class EaseOutQuinticInterpolator implements
            Interpolator {
        @Override
        public final float getInterpolation(float v) {
            float t = v - 1.0f;
            return 1.0f + t * t * t * t * t;
        }
    }

    /**
     * A child that asks to be shown moves the pager to its page when that page is not current or a
     * scroll is still running, and the request then counts as handled. It returns false when that
     * page is already current and settled.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle,
                                                 boolean immediate) {
        int childIndex = indexOfChild(child);
        if (childIndex != currentPage || !scroller.isFinished()) {
            animateToPage(childIndex);
            return true;
        }
        return false;
    }

    /**
     * 停止播放
     */
    public final void stopAutoPlay() {
        // While auto play is disabled this does nothing, so autoPlayPaused changes only when auto
        // play is enabled.
        if (autoPlayEnabled) {
            autoPlayPaused = true;
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * 开始播放
     */
    public final void startAutoPlay() {
        // Needs at least two pages. Each call replaces any pending callback with one after 4000 ms.
        if (autoPlayEnabled && getPageCount() >= 2) {
            autoPlayPaused = false;
            handler.removeCallbacks(autoPlayRunnable);
            handler.postDelayed(autoPlayRunnable, 4000);
        }
    }

    /**
     * Focus goes to the page being scrolled to, or to the current page when no scroll is pending.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        View child = getChildAt(pendingPage != -2 ? pendingPage : currentPage);
        if (child != null) {
            return child.requestFocus(direction, previouslyFocusedRect);
        }
        return false;
    }

    /**
     * Left and right focus moves that find nothing to focus go to the neighbouring page. They stop
     * at the first and last page even in circular mode, and other directions use the default
     * handling.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (direction == View.FOCUS_LEFT) {
            if (getCurrentPage() > 0) {
                animateToPage(getCurrentPage() - 1);
                return true;
            }
        } else if (direction == View.FOCUS_RIGHT) {
            if (getCurrentPage() < getPageCount() - 1) {
                animateToPage(getCurrentPage() + 1);
                return true;
            }
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * Only the current page offers focusables, plus the neighbour on the searched side for left or
     * right searches, so a single focus search cannot skip over pages.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction,
                              int focusableMode) {
        if (currentPage >= 0 && currentPage < getPageCount()) {
            getChildAt(currentPage).addFocusables(views, direction,
                    focusableMode);
        }
        if (direction == View.FOCUS_LEFT) {
            if (currentPage > 0) {
                getChildAt(currentPage - 1).addFocusables(views, direction,
                        focusableMode);
            }
        } else if (direction == View.FOCUS_RIGHT) {
            if (currentPage < getPageCount() - 1) {
                getChildAt(currentPage + 1).addFocusables(views, direction,
                        focusableMode);
            }
        }
    }

    /**
     * Walks up from v and reports it upward only when it sits inside the current page. A view on
     * any other page, or one reached by climbing to the pager itself, is dropped.
     */
    @Override
    public void focusableViewAvailable(View v) {
        View current = getChildAt(currentPage);
        View v1 = v;
        while (true) {
            if (v1 == current) {
                super.focusableViewAvailable(v);
                return;
            }
            if (v1 == this) {
                return;
            }
            ViewParent parent = v1.getParent();
            if (!(parent instanceof View)) {
                return;
            }
            v1 = (View) parent;
        }
    }

    /**
     * When a child claims the gesture, any pending long press on the current page is cancelled.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            getChildAt(currentPage).cancelLongPress();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 根据触摸事件获取位置信息，然后判断，如果相邻位置滑动过大，则进行滑动拦截，处理滑动冲突
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event feeds the shared VelocityTracker, which onTouchEvent also reads for the
        // release speed.
        addVelocitySample(event);

        if (getChildCount() <= 0) {
            return super.onInterceptTouchEvent(event);
        }

        final int action = event.getAction();
        // 已在拖动中，直接拦截
        if (action == MotionEvent.ACTION_MOVE && touchState == 1) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            // 有活动指针时检测拖动，否则按按下处理
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId != -1) {
                    // 检测是否开始移动
                    checkStartDrag(event);
                    break;
                }
            }

            // Reached from ACTION_DOWN and also from an ACTION_MOVE with no active pointer, which
            // falls through from the case above and starts tracking from this event.
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                downX = x;
                lastX = x;
                lastY = y;
                dragRemainder = 0;
                totalMoveDistance = 0;
                activePointerId = event.getPointerId(0);

                isTouching = true;
                // A touch that lands while the Scroller is still at least touchSlop from its
                // target catches the scroll: touchState becomes 1 and the gesture is intercepted
                // as a drag. Otherwise, whatever is left of the animation is cut short.
                final int xDiff = Math.abs((int) (scroller.getFinalX() - scroller
                        .getCurrX()));
                boolean finishedScrolling = (scroller.isFinished() || xDiff < touchSlop);

                if (finishedScrolling) {
                    touchState = 0;
                    scroller.abortAnimation();
                } else {
                    touchState = 1;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = 0;
                isTouching = false;
                activePointerId = -1;
                releaseVelocityTracker();
                break;

            // When a secondary finger lifts, tracking may move to the other finger. The velocity
            // tracker is dropped here and rebuilt from the next event.
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                releaseVelocityTracker();
                break;
        }

        // Once touchState is 1, the rest of the gesture goes to onTouchEvent instead of the
        // children.
        return touchState != 0;
    }

    /**
     * Starts a drag once horizontal travel from lastX passes the slop. lastX moves only when a
     * drag starts, so travel counts from the down point. With touchSlop 8, pagingTouchSlop 16 and
     * horizontalFirst true, 12 px sideways is not enough but 17 px starts the drag. Vertical
     * travel alone never starts a drag.
     */
    private void checkStartDrag(MotionEvent event) {
        // 获取指下的索引
        int pointerIndex = event.findPointerIndex(activePointerId);
        // The active pointer is not in this event, so there is nothing to measure.
        if (pointerIndex == -1) {
            return;
        }

        final float x = event.getX(pointerIndex);
        final float y = event.getY(pointerIndex);
        final int xDiff = (int) Math.abs(x - lastX);
        final int yDiff = (int) Math.abs(y - lastY);

        final int touchSlop = Math.round(1.0f * this.touchSlop);

        boolean xPaged = xDiff > pagingTouchSlop;
        boolean xMoved = xDiff > touchSlop;
        boolean yMoved = yDiff > touchSlop;

        if (xMoved || xPaged || yMoved) {
            if (horizontalFirst ? xPaged : xMoved) {
                touchState = 1;
                totalMoveDistance += Math.abs(lastX - x);
                lastX = x;
                dragRemainder = 0;

                // scrollOffset restarts from the real scroll position at the start of each drag.
                scrollOffset = getScrollX();
                lastScrollTime = (System.nanoTime() / 1.0e9f);

                beginMoving();
            }
        }
    }

    // 松开跳转到有效页数
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() <= 0) {
            return super.onTouchEvent(event);
        }

        // Samples are added after the empty-pager check, so with no pages the tracker gets no
        // events here.
        addVelocitySample(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running scroll at its current position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragRemainder = 0;
                totalMoveDistance = 0;
                activePointerId = event.getPointerId(0);

                // touchState is 1 here when onInterceptTouchEvent caught an in-flight scroll with
                // this down.
                if (touchState == 1) {
                    beginMoving();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    final float x = event.getX(event.findPointerIndex(activePointerId));
                    // Finger movement since lastX plus the fraction carried over from the last
                    // step; it is positive when the finger moves left, which increases the scroll.
                    // With lastX 100, dragRemainder 0.4 and x 97.1 it is 3.3, so the view scrolls
                    // by 3 and carries 0.3.
                    float deltaX = lastX + dragRemainder - x;

                    totalMoveDistance += Math.abs(deltaX);

                    // Below one pixel nothing scrolls and lastX stays where it is, so small moves
                    // add up until they make a whole pixel.
                    if (Math.abs(deltaX) >= 1.0f) {
                        scrollOffset += deltaX;
                        lastScrollTime = (System.nanoTime() / 1.0e9f);
                        if (!invalidateOnDrag) {
                            scrollBy((int) deltaX, 0);
                        } else {
                            invalidate();
                        }
                        lastX = x;
                        dragRemainder = deltaX - (int) deltaX;
                    } else {
                        awakenScrollBars();
                    }
                } else {
                    checkStartDrag(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // On release of a drag, the target page is chosen from total travel since down and
                // from the release velocity. deltaX is positive when the finger moved right, and
                // the velocity is in px per second, capped at maxFlingVelocity.
                if (touchState == 1) {
                    final int activePointerId = this.activePointerId;
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    final float x = event.getX(pointerIndex < 0 ? 0 : pointerIndex);
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity(activePointerId);

                    final int deltaX = (int) (x - downX);
                    final int childWidth = getChildAt(0).getMeasuredWidth();

                    // Travel beyond 35% of the first child's width counts as a slide, for example
                    // more than 378 px on a 1080 px page.
                    boolean isSlideToLeft = Math.abs(deltaX) > childWidth * 0.35f;

                    float distanceInfluenceForSnap = totalMoveDistance + Math.abs(lastX + dragRemainder - x);
                    totalMoveDistance = distanceInfluenceForSnap;

                    // A fling needs more than 15 px of total movement and a speed above 600 px per
                    // second.
                    boolean isFling = distanceInfluenceForSnap > 15f && Math.abs(velocityX) > 600;

                    // 如果滑动速度达到一个值且方向相反
                    boolean isFastDirectionLeft = Math.abs(deltaX) > (childWidth * 0.33f) && Math.signum(velocityX) != Math.signum(deltaX);
                    // A fling back against a long drag, over 33% of the width, keeps the current
                    // page. Dragging 400 px right on a 1080 px page and then flicking left at 1500
                    // px/s reaches the else-if branch, which snaps to currentPage.
                    isFastDirectionLeft = isFastDirectionLeft && isFling;

                    // A rightward slide or fling goes to the previous page and a leftward one to
                    // the next page. Outside circular mode canMove blocks moves past either end,
                    // and any other case settles on the page nearest the center.
                    if (((isSlideToLeft && deltaX > 0 && !isFling) || (isFling && velocityX > 0)) && canMove(true)) {
                        snapToPage(isFastDirectionLeft ? currentPage : currentPage - 1, velocityX);
                    } else if (((isSlideToLeft && deltaX < 0 && !isFling) || (isFling && velocityX < 0)) && canMove(false)) {
                        snapToPage(isFastDirectionLeft ? currentPage : currentPage + 1, velocityX);
                    } else {
                        animateToPage(getPageNearestToCenterOfScreen());
                    }

                }

                // Click onto page
                if (null != pageClickListener && touchState != 1
                        && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                        && Math.abs(downY - event.getY()) < 5f) {
                    // Reached only for an up with no drag and less than 5 px of vertical movement
                    // since down.
                    pageClickListener.onPageClicked(getCurrentPage());
                }

                // Reset only after the click check, which depends on touchState still showing
                // whether this gesture dragged.
                touchState = 0;
                this.activePointerId = -1;
                releaseVelocityTracker();
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;
        }
        return true;
    }

    /**
     * true asks about moving to the previous page and false about moving to the next. Outside
     * circular mode, the first page cannot move back and the last page cannot move forward.
     */
    private boolean canMove(boolean isDirectionForward) {
        if (!circularLoop) {
            if (isDirectionForward) {
                return currentPage > 0;
            }
            return currentPage < getPageCount() - 1;
        }
        return true;
    }

    /**
     * 添加速度样本
     *
     * @param event MotionEvent
     */
    private void addVelocitySample(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 释放 VelocityTracker
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            // recycle hands the tracker back to the platform, and the field is nulled so the next
            // event obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 替换 onTouchEvent 这里的Pid
     *
     * @param event MotionEvent
     */
    private void handlePointerUp(MotionEvent event) {
        // Only the lifted pointer that is being tracked matters. Tracking then moves to index 1 if
        // index 0 lifted, and to index 0 otherwise.
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (event.getPointerId(pointerIndex) == activePointerId) {
            // Select a new active pointer id and reset the motion state
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // downX is reset as well, so the release decision in onTouchEvent measures travel from
            // the new finger's position. Velocity is cleared so the old finger's motion does not
            // count toward a fling.
            downX = event.getX(newPointerIndex);
            lastX = downX;

            lastY = event.getY(newPointerIndex);
            dragRemainder = 0;
            activePointerId = event.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int i = indexOfChild(child);
        // Outside touch mode, focus that lands on another page scrolls the pager to that page.
        if (i >= 0 && i != getCurrentPage() && !isInTouchMode()) {
            animateToPage(i);
        }
    }

    /**
     * Returns the page whose center, its offset plus half its scaled width, is closest to scrollX
     * + measuredWidth / 2. Ties go to the lower index, and with no children the result is -1.
     */
    int getPageNearestToCenterOfScreen() {
        int minDistanceFromScreenCenter = Integer.MAX_VALUE;
        int minDistanceFromScreenCenterIndex = -1;
        int screenCenter = getScrollX() + (getMeasuredWidth() / 2);
        final int childCount = getChildCount();
        for (int j = 0; j < childCount; ++j) {
            View layout = getChildAt(j);
            int childWidth = getScaledWidth(layout);
            int offset = getPageOffset(j);
            int childCenter = offset + childWidth / 2;
            int distanceFromScreenCenter = Math.abs(childCenter - screenCenter);
            if (distanceFromScreenCenter < minDistanceFromScreenCenter) {
                minDistanceFromScreenCenter = distanceFromScreenCenter;
                minDistanceFromScreenCenterIndex = j;
            }
        }
        return minDistanceFromScreenCenterIndex;
    }

    /**
     * Outside circular mode the page is clamped to the existing pages.
     */
    private void snapToPage(int page, int velocity) {
        if (!circularLoop) {
            page = Math.max(0, Math.min(page, getChildCount() - 1));
        }
        int halfScreenSize = getScreenWidth() / 2;

        int delta = 0;

        // Circular mode steps by screen width: at width 1080, page 2 is at x 2160 and any negative
        // page maps to -1080, the copy of the last page. Otherwise the target x is the cached page
        // offset minus its centering inset.
        if (circularLoop) {
            if (page >= 0) {
                delta = getScreenWidth() * page;
            } else if (page < 0) {
                delta = -getScreenWidth();
            } else {
                delta = getScreenWidth() * getChildCount();
            }
        } else {
            int pageOffset = getPageOffset(page);
            int pageLeft = getPageLeft(page);
            delta = pageOffset - pageLeft;
        }

        final int distance = delta - scrollPosition;
        int finalDuration = 0;

        // Releases slower than 250 px/s use animateToPage's fixed 400 ms.
        if (Math.abs(velocity) < 250) {
            animateToPage(page);
        } else {
            // Duration grows with distance and shrinks with speed, and the speed is floored at
            // 2200. With half a screen of 540 and a distance of 540, the ratio is 0.5 and the sine
            // 0, giving 540. At 3000 px/s that is 180 ms, times 2.5 gives 450 ms; at 1000 px/s the
            // floor gives 245 ms, then 612 ms.
            float distanceRatio = Math.min(1f, Math.abs(distance) * 1.0f / (halfScreenSize * 2));
            float interpolatedRatio = (float) Math.sin((float) ((distanceRatio - 0.5f) * 0.4712389167638204));
            float distanceInfluenceForSnapDuration = halfScreenSize
                    + interpolatedRatio * halfScreenSize;
            velocity = Math.max(2200, Math.abs(velocity));
            final long duration = Math.round(1000 * Math
                    .abs(distanceInfluenceForSnapDuration / velocity));

            finalDuration = (int) (2.5f * duration);

            startScroll(page, distance, finalDuration);
        }
    }


    /**
     * Outside circular mode the page index is clamped to the existing pages.
     */
    public final void moveToPage(int page) {
        animateToPage(page);
    }

    /**
     * Uses the same target x as snapToPage but a fixed 400 ms duration. The distance is measured
     * from scrollPosition, so a call during a scroll starts over from wherever the scroll
     * currently is.
     */
    private void animateToPage(int page) {
        if (!circularLoop) {
            page = Math.max(0, Math.min(page, getPageCount() - 1));
        }
        int delta = 0;

        if (circularLoop) {
            if (page >= 0) {
                delta = getScreenWidth() * page;
            } else if (page < 0) {
                delta = -getScreenWidth();
            } else {
                delta = getScreenWidth() * getChildCount();
            }
        } else {
            int pageOffset = getPageOffset(page);
            int pageLeft = getPageLeft(page);
            delta = pageOffset - pageLeft;
        }

        final int distance = delta - scrollPosition;

        startScroll(page, distance, 400);
    }

    private void startScroll(int page, int distance, int finalDuration) {

        // computeScroll commits this target to currentPage once the Scroller finishes.
        pendingPage = page;

        final View focusView = getFocusedChild();
        // Focus held by the current page is cleared when scrolling away from that page, so it does
        // not stay on a page that leaves the screen.
        if (focusView != null && page != currentPage
                && focusView == getChildAt(currentPage)) {
            focusView.clearFocus();
        }

        beginMoving();
        awakenScrollBars(finalDuration);
        // Any running scroll is aborted so the new one starts cleanly from scrollPosition.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(scrollPosition, 0, distance, 0, finalDuration);
        // invalidate starts the per-frame computeScroll cycle that moves the view.
        invalidate();

    }

}

/*
 * Shows two side-by-side pages in a horizontal scroller: the page in view is drawn at full size
 * and the other is shrunk, and a released drag snaps to one of the two pages. setupLayout builds a
 * row of two FrameLayout pages. Every width and margin is derived from the view width, which
 * onMeasure records on the first measure. onScrollChanged turns the scroll offset into
 * complementary scales for the two frames. onTouchEvent picks a snap target on release, and
 * currentPage plus the page listener track which page was chosen.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ShiftingScrollView extends HorizontalScrollView {
	private int viewWidth;
	private int viewHeight;
	OnAddViewFinishListener addViewFinishListener;

	/**
	 * Loop bound for building pages; frameIds must hold at least this many ids.
	 */
	private final int pageCount = 2;


	/**
	 * Smallest scale; a page out of focus is drawn at 0.95 of its size.
	 */
	private final float baseScale = 0.95f;

	private final int sidePadding = DensityUtils.dp2px(
			ApplicationContext.getInstance(), 24f);
	private final int innerPadding = DensityUtils.dp2px(
			ApplicationContext.getInstance(), 9f);
	/**
	 * Either 0 or 1; it picks which snapping branch onTouchEvent uses.
	 */
	private int currentPage;
	/**
	 * Last scale given to frame 0; the page-0 snap threshold reads it.
	 */
	private float currentScale = baseScale;

	private int[] frameIds = new int[] { R.id.frame_content1,R.id.frame_content2 };
	/**
	 * Filled in index order by setupLayout, so index 0 is the left page and 1 the right.
	 */
	List<FrameLayout> frames = new ArrayList<FrameLayout>();
	private float downX;
	private float downY;

	private VelocityTracker velocityTracker;
	private OnPageChangeListener pageChangeListener;

	public ShiftingScrollView(Context context) {
		super(context);
		setupLayout();
	}

	public ShiftingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupLayout();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 按照设计的规格，创建出整体控件排布结构。每一页的左右留白
	 */
	private void setupLayout() {
		velocityTracker = VelocityTracker.obtain();

		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(layoutParams);
		for (int i = 0; i < pageCount; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getItemWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
			// The first page is pushed in by sidePadding + innerPadding; the second page's left
			// margin subtracts half of the width lost to scaling, so the visible gap between the
			// two pages stays close to innerPadding.
			params.leftMargin = getMargin(i);
			if (i == 1) {
				params.rightMargin = getMargin(0);
			}
			FrameLayout frameLayout = new FrameLayout(getContext());
			frameLayout.setId(frameIds[i]);

			frameLayout.setLayoutParams(params);

			//对于第三页以及以后的页面，直接设定缩放比例为最小
			if (i >= 2) {
				frameLayout.animate().scaleX(baseScale).scaleY(baseScale).setDuration(0).start();
			}
			if (i == 1) {
				//第二页初始缩放比例也为最小
				frameLayout.animate().scaleX(baseScale).scaleY(baseScale).setDuration(0).start();
			}
			//控件尚未添加时才添加
			if (linearLayout.indexOfChild(frameLayout) == -1) {
				linearLayout.addView(frameLayout);
				frames.add(frameLayout);
			}
		}
		addView(linearLayout);
		getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Captured only once, while still zero, so later size changes do not alter item widths or
		// margins.
		if (viewWidth == 0) {
			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();
		}
	}


	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Gives the scroll ratio r: scrollX over the second page's left edge minus the width lost
		// to scaling. The next lines map r = 0 to scale 1.0 and r = 1 to 0.95 for frame 0; r = 0.5
		// gives 0.975. Frame 1 gets the complement, 0.95 + 1 - scale.
		currentScale = 1.f * getScrollX() / (int)(((ViewGroup)getChildAt(0)).getChildAt(1).getLeft() - getItemWidth() * (1 - baseScale));
		//当前缩放初始值，0.95
		currentScale = baseScale + (1.f - currentScale) * (1 - baseScale);
		currentScale = currentScale < baseScale ? baseScale : currentScale;
		frames.get(0).animate().scaleX(currentScale).scaleY(currentScale).setDuration(0).start();
		frames.get(1).animate().scaleX(baseScale + 1 - currentScale).scaleY(baseScale + 1 - currentScale).setDuration(0).start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			result = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			// A move is claimed only if it is more than four times as far horizontally as
			// vertically; with dy = 10, dx must exceed 40.
			if (Math.abs(moveX - downX) > Math.abs(moveY - downY) * 2f * 2f) {
				result = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			result = false;
			break;
		}

		System.out.println("result:" + result);
		// The superclass still sees the event so its drag tracking stays in step, but its return
		// value is ignored.
		super.onInterceptTouchEvent(ev);
		return result;
	}

	/**
	 * 手指抬起或取消时，根据滑动速度和滑动距离吸附到对应的页面。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every event feeds the tracker, so velocityTracker must be non-null here.
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
		// DOWN falls through to here and then goes to super, so ordinary dragging is left to
		// HorizontalScrollView. UP and CANCEL return true without calling super, so the snap
		// replaces the default fling.
		default:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			int oldScrollX = getScrollX();

			// X轴每100毫秒移动的像素数，大于0向右移动
			velocityTracker.computeCurrentVelocity(100);
			float xVelocity = velocityTracker.getXVelocity();

			int scrollX = 0;
			if (currentPage == 0) {
				// From page 0, a leftward fling faster than 80 px per 100 ms, or a drag past half
				// the scaled item width, snaps to page 1. With an item width of 600 and scale
				// 0.95, the drag threshold is 285.
				if (xVelocity < -80 || oldScrollX >= getItemWidth() * currentScale / 2) {
					//向左移动
					scrollX = (int) (getItemWidth() * (baseScale)+ getMargin(0));
				} else {
					scrollX = 0;
				}

			} else {
				// From page 1, a rightward fling returns to page 0. Without a fling, the view
				// stays on page 1 only when the drag ends past the middle of the scaled first
				// page.
				if (xVelocity > 80){
					scrollX = 0;

				} else if (oldScrollX <= getMargin(0) + getItemWidth() * baseScale / 2){
					scrollX = 0;

				} else {
					scrollX = (int) (getMargin(0) + getItemWidth() * (baseScale));
				}
			}
			System.out.println("--------------------------------------------------------------------------------");
			System.out.println("oldPosition:" + currentPage + " oldScrollX" + oldScrollX
					+ " centerX:" + getItemWidth() * currentScale / 2 + " xVelocity:" + xVelocity);

			smoothScrollTo(scrollX, 0);

			// The page is found from the drag end plus the snap target, not from the target alone.
			int newPage = getPositionForScrollX(oldScrollX + scrollX);
			int itemScrollX0 = (int) (getScrollXForPosition(0)+getItemWidth()*baseScale + getItemWidth()*0);
			int itemScrollX1 = (int) (getScrollXForPosition(1)+getItemWidth()*baseScale + getItemWidth()*1);
			System.out.println("itemScrollX0:" + itemScrollX0 + " itemScrollX1:" + itemScrollX1);
			System.out.println("oldScrollX:"+oldScrollX + " scrollX:" + scrollX);
			System.out.println("pos" + newPage + " oldPosition" + currentPage);
			// The listener fires only when the page actually changes.
			if(currentPage != newPage){
				currentPage = newPage;
				if(pageChangeListener!=null){
					pageChangeListener.onPageSelected(currentPage);
				}
			}

			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 获取页宽
	 */
	final int getItemWidth() {
		// For example, a view width of 1000 with paddings of 60 and 20 gives an item width of 1000
		// - 160 = 840.
		return viewWidth - (sidePadding + innerPadding) * 2;
	}


	/**
	 * 获取每一页的左右边距
	 */
	final int getMargin(int position) {

		// With an item width of 840 and innerPadding 20, the second margin is 20 - 21 = -1, so it
		// can be negative.
		return position == 0 ? sidePadding + innerPadding : (int) (innerPadding - getItemWidth() * (1 - baseScale) / 2);
	}


	private int getPositionForScrollX(int scrollX){
		int position = 0;
		boolean isFind = false;
		for (int i = 0; i < pageCount; i++) {
			int itemWidth = getItemWidth();
			// End of page i: its start offset, plus its scaled width, plus i full widths. The
			// first page whose end reaches scrollX wins.
			int endX = (int) (getScrollXForPosition(i)+itemWidth*baseScale + (itemWidth)*i);
			if(endX >= scrollX+0f){
				position = i;
				isFind = true;
				break;
			}
		}
		// A value past the end of every page falls back to page 0.
		if(!isFind){
			position = 0;
		}
		return position;
	}


	private int getScrollXForPosition(int position){
		int margin = getMargin(0);
		return position == 0 ? margin : margin + getMargin(1)*position;
	}

	/**
	 * 外部可以通调用该方法，以代码的方法跳转到指定页面。
	 */
	public final void scrollToPage(int position) {
		int scrollX = 0;
		if (position == 0) {
			scrollX = 0;
			currentPage = 0;
		} else {
			// HorizontalScrollView clamps a target past the content end to the largest scroll, so
			// this lands at the right edge.
			scrollX = (int) (getScrollXForPosition(1)+getItemWidth()*baseScale*2);
			currentPage = 1;
		}
		smoothScrollTo(scrollX, 0);
		// Unlike onTouchEvent, this notifies on every call, even when the page is unchanged.
		if(pageChangeListener!=null){
			pageChangeListener.onPageSelected(currentPage);
		}
	}

	public void setOnAddViewFinishListener(OnAddViewFinishListener addViewFinishListener) {
		this.addViewFinishListener = addViewFinishListener;
	}

	public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}


	public interface OnAddViewFinishListener{
		void onAddViewFinished();
	}

	public interface OnPageChangeListener{
		void onPageSelected(int position);
	}
}

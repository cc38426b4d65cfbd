/*
 * A pull-to-refresh list with a paging footer: a SwipeRefreshLayout holds a FrameLayout with an
 * InnerListView and an optional empty view. A pull down runs onRefresh, which resets paging state
 * and calls the listener's initActionBar; the caller answers with onRefreshDone. Dragging up near
 * the end of a list with at least totalCount rows shows the loading footer and calls
 * onLoadMoreRequested. The caller answers with onLoadMoreDone or setLoadFail, which switch the
 * footer to its success, empty or fail state. The refreshing and loading flags gate both requests,
 * and the footer is only in the list after setAdapter.
 */
package com.jalrafen.jjcm.custom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新的 listview
 */

public class AutoXListView<T> extends SwipeRefreshLayout implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	/** 刷新状态 */
	boolean refreshing;
	/** 分页数据集合 */
	List<T> list;
	/** 加载状态 */
	boolean loading;

	/** 脚部提示刷新和加载数据foot */
	ViewGroup footerView;
	/** 脚部加载中的提示 */
	View loadingView;
	/** 脚部成功时候的提示successView */
	View successView;
	/** 脚部失败的提示 */
	View failView;
	/**
	 * This view shows the text passed to setLoadFail; an empty hint keeps the text it already has.
	 */
	private TextView failTextView;
	/** 底部到头的提示，一般其中有个无数据可显示 */
	View emptyFooterView;
	/** 底部加载成功文字 */
	private TextView successText;

	/** 列表头部 */
	View headerView;
	/**
	 * setEmptyView adds this view to the container on top of the list, and it is shown only when
	 * list is null or empty at that call.
	 */
	View emptyView;
	/** 标记是否到底部位置 */
	int scrollPosition;
	/** 最近一次返回的数据 */
	List<T> loadedItems;
	/** 空头视图是否已从列表移除 */
	boolean footerHidden;
	/** 占位的空头视图 */
	View emptyHeadView;
	/** 是否已加载全部数据 */
	boolean firstPageLoaded;
	/** 刷新次数 */
	private int pageIndex;
	/* 默认pageSize */
	private final int defaultPageSize = 5;
	/** 设置默认的数据量 */
	int totalCount = 10;
	int extraCount;
	/** 底部的高度 */
	private int footerHeight;
	/** MainListView */
	public InnerListView listView;

	/** 刷新控制 */
	private boolean refreshEnabled = true;
	/** 加载控制 */
	private boolean loadEnabled = true;
	/** footer 从上方滑入 */
	private TranslateAnimation slideInAnim;
	/** footer 向下滑出 */
	private TranslateAnimation slideOutAnim;
	/** 成功加载动画 */
	private ValueAnimator progressAnimator;
	/** foot下拉底部成功隐藏延时handler */
	private Handler handler = new Handler(Looper.myLooper());
	/** footer效果显示，隐藏 */
	private Runnable hideFooterTask = new LoadMoreRunnable(this);
	/**
	 * onRefreshDone posts this task only while refreshing, and it is removed from the handler when
	 * a load-more request starts.
	 */
	private Runnable refreshDoneTask = new RefreshRunnable(this);
	/** 是否为自动刷新 */
	public boolean isAutoRefresh;
	/** 列表和空视图的容器 */
	FrameLayout container;
	/** 分页状态 */
	PageStatusBean pageStatus;
	/** listview 绑定的adapter */
	BaseAdapter adapter;
	/**
	 * Both paths need this listener. Without it, onRefresh skips its reset, load-more shows the
	 * loading footer but requests nothing, and the retry taps do nothing.
	 */
	private OnLoadListener listener;

	/**
	 * This list tracks upward drags and scroll state to decide when pull-to-refresh is allowed and
	 * when to start a load-more. It stays its own scroll listener and forwards events to any
	 * listener the caller sets.
	 */
	public final class InnerListView extends ListView implements
			AbsListView.OnScrollListener {

		/** 系统scrollListener */
		private AbsListView.OnScrollListener scrollListener;
		/** 当前滚动状态 */
		private int scrollState;
		private final int touchSlop;
		private float lastTouchY;
		/** 是否是上滑操作 */
		private boolean isDraggingUp;

		public InnerListView(Context context) {
			super(context);
			// It registers itself through super, because the overridden setOnScrollListener only
			// stores the caller's listener for forwarding.
			super.setOnScrollListener(this);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		public final boolean dispatchTouchEvent(MotionEvent event) {
			System.out.println("dispathTouchEvent");
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// isDraggingUp turns true once a move goes up past the touch slop; for example,
				// down at y=500 and move to y=470 with a 24 px slop. Only a load start or the end
				// bounce in onScroll clears it.
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = lastTouchY - event.getY();
				if (deltaY > 0 && deltaY > touchSlop) {
					isDraggingUp = true;
				}
				break;
			default:
				break;
			}

			return super.dispatchTouchEvent(event);
		}

		@Override
		public final void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(view, scrollState);
			}
			this.scrollState = scrollState;
		}

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (scrollListener != null) {
				scrollListener.onScroll(view, firstVisibleItem,
						visibleItemCount, totalItemCount);
			}
			// 减去listView的foot数
			totalItemCount -= getFooterViewsCount();
			System.out.println("first:" + firstVisibleItem + " visible:"
					+ visibleItemCount + " total:" + totalItemCount);
			// itemShown counts the rows from the first visible one to the end. For example, total
			// 20, first 15 and visible 6 give 5 ≤ 5, so scrollPosition becomes 1. During a touch
			// scroll scrollPosition is left unchanged.
			int itemShown = totalItemCount - firstVisibleItem;
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				if (itemShown <= visibleItemCount - 1) {
					scrollPosition = 1;
				} else {
					scrollPosition = 0;
				}
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				System.out.println("scroll_state_fing");
				if (itemShown <= visibleItemCount - 1) {
					scrollPosition = 1;
				} else {
					scrollPosition = 0;
				}
				break;
			}
			// Pull-to-refresh is allowed only when row 0 is visible with its top exactly at the
			// padding, and then only if refreshEnabled is set. Otherwise the layout is disabled,
			// so a downward swipe mid-list scrolls the list instead of starting a refresh.
			if (firstVisibleItem == 0) {
				View firstVisibleItemView = view.getChildAt(firstVisibleItem);
				if (firstVisibleItemView != null
						&& firstVisibleItemView.getTop() - getPaddingTop() != 0) {
					AutoXListView.this.setEnabled(false);
				} else {
					AutoXListView.this.setEnabled(refreshEnabled);
				}
			} else {
				AutoXListView.this.setEnabled(false);
			}
			
			// Load-more needs an upward drag, loading enabled and at least totalCount rows,
			// counting headers but not footers. It fires once the visible rows reach five before
			// the end. For example, total 20 gives adjustCount 15, so first 10 plus visible 6 = 16
			// triggers it.
			if (isDraggingUp && loadEnabled && totalItemCount >= totalCount) {
				int adjustCount = totalItemCount - defaultPageSize;
				if (firstVisibleItem + visibleItemCount >= adjustCount
						&& !loading) {
					if (!firstPageLoaded) {
						isDraggingUp = false;
						loading = true;
						footerView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.VISIBLE);
						failView.setVisibility(View.GONE);
						successView.setVisibility(View.GONE);
						emptyFooterView.setVisibility(View.GONE);
						// totalCount is re-read from pageStatus first. Then the pending refresh
						// task is removed and the spinner is stopped, so the refresh state is
						// dropped once a page request starts.
						if (listener != null) {
							// 维护pageStatus 集合list 加载中状态
							if (pageStatus != null && pageStatus.getSize() >= 0) {
								totalCount = pageStatus.getSize();
							}
							loading = true;
							listener.onLoadMoreRequested();
							handler.removeCallbacks(refreshDoneTask);
							refreshing = false;
							setRefreshing(false);
						}
					} else {
						// When all data is marked as loaded, no request is made. Instead the empty
						// footer shows, the footer turns invisible after 600 ms if it is still
						// visible, and progressAnimator runs. loading stays true until something
						// clears it, such as onRefresh or setPullLoading.
						loading = true;
						isDraggingUp = false;
						footerView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
						failView.setVisibility(View.GONE);
						successView.setVisibility(View.GONE);
						emptyFooterView.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (footerView.getVisibility() == View.VISIBLE) {
									footerView.setVisibility(View.INVISIBLE);
								}
							}
						}, 600);
						progressAnimator.start();
					}
				}
			}
		}

		@Override
		public final void setOnScrollListener(
				AbsListView.OnScrollListener scrollListener) {
			this.scrollListener = scrollListener;
		}
	}

	public AutoXListView(Context context) {
		super(context);
		initView();
	}

	public AutoXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		footerHeight = DensityUtils.dp2px(getContext(), 100.0F);
		setProgressBackgroundColorSchemeColor(getResources().getColor(
				R.color.joinus_main_bg));
		setColorSchemeColors(getResources().getColor(
				R.color.joinus_main_title_bg));
		footerView = (ViewGroup) ViewGroup.inflate(getContext(),
				R.layout.layout_autoxlistview_foot, null);
		footerView.setOnTouchListener(new ConsumeTouchListener(this));
		loadingView = footerView.findViewById(R.id.auto_load);
		successView = footerView.findViewById(R.id.auto_success);
		failView = footerView.findViewById(R.id.auto_fail);
		failTextView = (TextView) footerView.findViewById(R.id.auto_fail_tv);
		emptyFooterView = footerView.findViewById(R.id.auto_empty);
		successText = (TextView) footerView.findViewById(R.id.auto_success_tv);
		// Taps on the fail state and the empty state go to onClick, which retries the load.
		failView.setOnClickListener(this);
		emptyFooterView.setOnClickListener(this);

		// container
		container = new FrameLayout(getContext());
		ViewGroup.LayoutParams defaultLp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(defaultLp);
		listView = new InnerListView(getContext());
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setSelector(R.drawable.app_press_common_bg);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(lp);
		container.addView(listView);
		// The container, not the list, is the refresh layout's child, so setEmptyView can stack an
		// empty view over the list.
		addView(container);
		setOnRefreshListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(new ContainerLayoutListener(this));
		slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInAnim.setDuration(150l);
		slideInAnim.setInterpolator(new AccelerateInterpolator(1.1f));

		// up -> down
		slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideOutAnim.setDuration(150l);
		slideOutAnim.setInterpolator(new AccelerateInterpolator(1.1f));

		// This animates an int from footerHeight (100 dp) down to 0 over 200 ms, after a 400 ms
		// delay.
		progressAnimator = ValueAnimator.ofInt(footerHeight, 0);
		progressAnimator.setDuration(200l);
		progressAnimator.setStartDelay(400l);
		progressAnimator.addUpdateListener(new HeaderHeightUpdater(this));
	}

	/** 返回父视图的背景，没有时返回白色 */
	Drawable findBackground(ViewParent v) {
		Drawable res = null;
		if (v != null) {
			if (((View) v).getBackground() == null) {
				res = findBackground(((View) v).getParent());
			} else {
				res = ((View) v).getBackground();
			}
		} else {
			res = new ColorDrawable(0xffffffff);
		}
		return res;
	}

	/** 显示或移除占位的空头视图 */
	void toggleEmptyHeadView(boolean show) {
		// This does nothing until setEmptyViewHoldHead has set emptyHeadView. Showing it re-adds
		// the view only after an earlier hide. footerView is removed first and added back so the
		// footer stays below the placeholder.
		if (emptyHeadView != null) {
			if (show) {
				if (footerHidden) {
					footerHidden = false;
					listView.removeFooterView(footerView);
					listView.addFooterView(emptyHeadView);
					listView.addFooterView(footerView);
				}
			} else {
				footerHidden = true;
				listView.removeFooterView(emptyHeadView);
			}
		}
	}

	public void setList(List<T> newList) {
		this.list = newList;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// 对之前的view做隐藏处理
		footerView.setVisibility(View.GONE);
		emptyFooterView.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);
		failView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		// The footer is added before the adapter is set. Its states are then switched by
		// visibility only.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public final void setAdapterAndList(BaseAdapter adapter, List<T> newList) {
		setList(newList);
		setAdapter(adapter);
	}

	public void setPageStatusBean(PageStatusBean pageStatus) {
		this.pageStatus = pageStatus;
		// A negative size leaves totalCount at its previous value (10 by default).
		if (pageStatus != null && pageStatus.getSize() >= 0) {
			this.totalCount = pageStatus.getSize();
		}
	}

	public PageStatusBean getPageStatusBean() {
		return pageStatus;
	}

	public final void addListHeader(View view) {
		this.headerView = view;
		listView.addHeaderView(headerView);
	}

	public void setEmptyView(View v) {
		if (v != null) {
			if (emptyView != null) {
				container.removeView(emptyView);
			}
			emptyView = v;
			container.addView(emptyView);
			// Visibility is decided once, from list at this call, so setList should come first.
			if (list == null || list.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	public void setEmptyViewHoldHead(View v) {
		if (adapter != null) {
			// The footer is only in the list after setAdapter, so it is taken out and re-added
			// only then, which keeps v above it.
			listView.removeFooterView(footerView);
		}
		listView.setEmptyView(null);
		listView.addFooterView(v);
		if (adapter != null) {
			listView.addFooterView(footerView);
		}
		emptyHeadView = v;
		getViewTreeObserver().addOnGlobalLayoutListener(new EmptyHeadLayoutListener(this));
	}

	public void setDivider2Hex(int hex) {
		this.listView.setDivider(new ColorDrawable(hex));
	}

	public void setDivider2ResourceId(int resId) {
		this.listView.setDivider(new ColorDrawable(getResources().getColor(
				resId)));
	}

	public void setDividerHeight(int polygonId) {
		listView.setDividerHeight(polygonId);
	}

	public void setClipToPadding2XListView(boolean bool) {
		listView.setClipToPadding(bool);
	}

	@Override
	public void setScrollBarSize(int size) {
		// This applies only on API 16 and above; on older versions the call has no effect.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			listView.setScrollBarSize(size);
		}
	}

	public InnerListView getListView() {
		return listView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener p) {
		this.listView.setOnItemClickListener(p);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		listView.setOnScrollListener(l);
	}

	public void setEnablePullRefresh(boolean ifEnable) {
		refreshEnabled = ifEnable;
		// onScroll also restores the enabled state to refreshEnabled when the list returns to its
		// top.
		setEnabled(ifEnable);
	}

	public void setEnablePullLoad(boolean ifEnable) {
		loadEnabled = ifEnable;
	}

	public void setPullRefreshing(boolean ifRefreshing) {
		refreshing = ifRefreshing;
	}

	public void setPullLoading(boolean ifLoading) {
		loading = ifLoading;
	}

	public final void startRefresh() {
		// pageIndex 0 makes the next onRefresh keep isAutoRefresh true. That call raises pageIndex
		// to 1, so later pulls clear the flag. The start itself is posted to this view's message
		// queue.
		isAutoRefresh = true;
		pageIndex = 0;
		this.post(new StartRefreshTask(this));
	}

	public final void onRefreshDone(List<T> newList) {
		loadedItems = newList;
		// The list is stored either way, but refreshDoneTask is posted only while refreshing is
		// true.
		if (refreshing) {
			handler.post(refreshDoneTask);
		}
	}

	public final void onLoadMoreDone(List<T> newList) {
		// A null page is treated as an empty page.
		if (newList == null) {
			loadedItems = new ArrayList<T>();
		} else {
			loadedItems = newList;
		}
		// Results count only while loading. An empty page shows the empty footer; otherwise the
		// success footer shows with the row count. Both cases run progressAnimator and post
		// hideFooterTask after 600 ms.
		if (loading) {
			if (loadedItems.isEmpty()) {
				loadingView.startAnimation(slideOutAnim);
				emptyFooterView.startAnimation(slideInAnim);
				loadingView.setVisibility(View.GONE);
				emptyFooterView.setVisibility(View.VISIBLE);
			} else {
				successText.setText("成功加载" + newList.size() + "了条数据");
				loadingView.startAnimation(slideOutAnim);
				successView.startAnimation(slideInAnim);
				loadingView.setVisibility(View.GONE);
				successView.setVisibility(View.VISIBLE);
			}
			progressAnimator.start();
			handler.postDelayed(hideFooterTask, 600l);
		}
	}

	public void setLoadFail(String hintMsg) {
		// The call is ignored unless a load is in progress. loading stays true, so new drags make
		// no request, and a tap on the fail footer retries.
		if (loading) {
			if (!TextUtils.isEmpty(hintMsg)) {
				failTextView.setText(hintMsg);
			}
			loadingView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			loadingView.startAnimation(slideOutAnim);
			failView.startAnimation(slideInAnim);
		}
	}

	@Override
	public void onRefresh() {
		// pageIndex counts onRefresh calls since startRefresh, including ignored ones. Any call
		// after the first clears isAutoRefresh.
		if (pageIndex > 0) {
			isAutoRefresh = false;
		}
		pageIndex++;
		// The call is ignored while a refresh is already running. Otherwise pageStatus pId is
		// reset to 0, firstPageLoaded is cleared so paging can resume, a pending footer hide is
		// cancelled and all footer states are hidden.
		if (null != listener && !refreshing) {
			if (pageStatus != null) {
				pageStatus.setpId(0);
				if (pageStatus.getSize() >= 0) {
					this.totalCount = pageStatus.getSize();
				}
			}
			refreshing = true;
			firstPageLoaded = false;
			listener.initActionBar();
			handler.removeCallbacks(hideFooterTask);
			loading = false;
			footerView.setVisibility(View.GONE);
			emptyFooterView.setVisibility(View.GONE);
			successView.setVisibility(View.GONE);
			failView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Both retry taps set loading and switch the footer back to its loading state before
		// asking the listener for the next page.
		if (v == failView) {
			if (null != listener) {
				loading = true;
				loadingView.setVisibility(View.VISIBLE);
				failView.setVisibility(View.GONE);
				loadingView.startAnimation(slideInAnim);
				failView.startAnimation(slideOutAnim);
				listener.onLoadMoreRequested();
			}
		} else if (v == emptyFooterView) {
			if (null != listener) {
				loading = true;
				loadingView.setVisibility(View.VISIBLE);
				emptyFooterView.setVisibility(View.GONE);
				loadingView.startAnimation(slideInAnim);
				emptyFooterView.startAnimation(slideOutAnim);
				listener.onLoadMoreRequested();
			}
		}
	}

	public void setIAutoXListViewListener(OnLoadListener l) {
		listener = l;
	}

    public interface OnLoadListener {
        void onLoadMoreRequested();
        void initActionBar();
    }
}

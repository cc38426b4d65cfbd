/*
 * Builds the home screen as a vertical stack of sections inside a scroll view and fills it from
 * three REST requests. refresh clears dataReady, builds the banner, map, progress and logo
 * sections, then queues a RefreshTask on one static loader thread shared by every instance of the
 * fragment. The task fetches banners, summary figures and the first three progress entries in that
 * order. Each successful result waits on the task's monitor until the container's child listener
 * sets dataReady, then a UI-thread method renders it. A login event either re-shows the login
 * button and marks a refresh for the next resume, or rebuilds at once.
 */
package com.jalrafen.jjcm.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.base.WebViewActivity;
import com.jalrafen.jjcm.custom.view.HomeScrollView;
import com.jalrafen.jjcm.custom.view.SuperViewPager;
import com.jalrafen.jjcm.homepage.bean.BannerBean;
import com.jalrafen.jjcm.homepage.bean.HomePageBenchInfo;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.ListUtils;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@EFragment
public class HomepageFragment extends BaseFragment {

	HomeScrollView scrollView;
	/**
	 * The list the sections are stacked in, whose child count decides dataReady; null before
	 * onViewCreated and after onDestroyView, which the show methods check so that late results are
	 * dropped.
	 */
	ViewGroup container;

	/**
	 * Written by the loader's callbacks and read by the UI-thread show methods and the banner
	 * click listener; the assignment happens before the null check, so a response with null data
	 * also sets the field to null.
	 */
	ArrayList<BannerBean> banners = null;
	HomePageBenchInfo benchInfo = null;
	PageResponseBean<ProjectProgressBean> progressResponse;

	SuperViewPager bannerPager;
	ViewGroup bannerIndicator;
	DisplayImageOptions projectImageOptions;
	DisplayImageOptions bannerImageOptions;
	DisplayImageOptions mapImageOptions;
	TextView saleCountView;
	TextView joinCountView;
	TextView loginButton;

	/**
	 * Sections are sized as screen width divided by the ratio; bannerAspectRatio only gets its
	 * value in buildLayout.
	 */
	float bannerAspectRatio = 0;
	float mapAspectRatio = 1.4145f;
	/**
	 * Parsed from the summary response; if parsing throws, the earlier values stay, starting at 0.
	 */
	int saleCount = 0;
	int joinCount = 0;

	/**
	 * Static, so one loader thread and its queue serve every instance of this fragment, and queued
	 * runs execute one at a time in post order.
	 */
	private static final HandlerThread loaderThread = new HandlerThread(
			"home-loader");
	private static final Handler loaderHandler;
	/**
	 * Created on the first loadData and reused, so its monitor is the one that both the waiting
	 * callbacks and the notifiers lock.
	 */
	RefreshTask refreshTask;

	/**
	 * needsRefresh is set by a login event, read in onResume and cleared when a run ends;
	 * dataReady turns true once the built layout holds its first three sections, and the result
	 * callbacks block until then.
	 */
	boolean needsRefresh = false;
	boolean dataReady = false;
	/**
	 * Runs on the loader thread and makes the three requests one after another, handing each
	 * response to ResponseDispatcher with a callback. On success with non-null data, the callback
	 * waits for dataReady before it renders, so no show method looks for views that buildLayout
	 * has not added yet. Errors are ignored, and null data skips rendering.
	 */
	private final class RefreshTask implements Runnable {

		@Override
		public void run() {
			PostData postData = new PostData();
			final RestBean<ArrayList<BannerBean>> bannerResponse = restClient
					.getBanner(postData);
			ResponseDispatcher.dispatch(bannerResponse, new ResponseCallback() {

				@Override
				public void onSuccess() {
					banners = bannerResponse.getData();
					if (banners != null) {
						// wait until the layout has been built
						synchronized (RefreshTask.this) {
							// A loop rather than a single wait, because a wakeup can arrive before
							// dataReady is true; an interrupt is swallowed and the loop simply
							// waits again.
							while (!dataReady) {
								try {
									RefreshTask.this.wait();
								} catch (InterruptedException e) {
								}
							}
						}
						showBanners();
					}
				}

				@Override
				public void onError() {
				}
			});

			PostData basePostData = new PostData();
			final RestBean<HomePageBenchInfo> basicInfoResponse = restClient
					.getBasicInfo(basePostData);
			ResponseDispatcher.dispatch(basicInfoResponse,
					new ResponseCallback() {

						@Override
						public void onSuccess() {
							benchInfo = basicInfoResponse.getData();
							if (benchInfo != null) {
								synchronized (RefreshTask.this) {
									while (!dataReady) {
										try {
											RefreshTask.this.wait();
										} catch (InterruptedException e) {
										}
									}
								}
								showBenchInfo();
							}
						}

						@Override
						public void onError() {
						}
					});

			PostData postData1 = new PostData();
			PageStatusBean pageStatusBean = new PageStatusBean();
			// Asks for page id 0 with size 3, the most entries that showProgressList renders.
			pageStatusBean.setpId(0);
			pageStatusBean.setSize(3);
			postData1.put("page", pageStatusBean);
			final RestBean<PageResponseBean<ProjectProgressBean>> projectProgressResponse = restClient
					.getProductProgress(postData1);
			ResponseDispatcher.dispatch(projectProgressResponse,
					new ResponseCallback() {

						@Override
						public void onSuccess() {
							progressResponse = projectProgressResponse
									.getData();
							if (progressResponse != null) {
								synchronized (RefreshTask.this) {
									while (!dataReady) {
										try {
											RefreshTask.this.wait();
										} catch (InterruptedException e) {
										}
									}
								}
								showProgressList();
							}
						}

						@Override
						public void onError() {
						}
					});

			// Cleared after all three requests. dataReady stays: refresh() clears it on the UI thread
			// before each build, so the next run waits for the layout that refresh builds.
			needsRefresh = false;
		}

	};

	static {
		// The thread has to be started before getLooper is called, because getLooper returns null
		// for a thread that is not running.
		loaderThread.start();
		loaderHandler = new Handler(loaderThread.getLooper());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_homepage_sv, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		scrollView = (HomeScrollView) view
				.findViewById(R.id.fragment_home_scrollview);
		container = (ViewGroup) view.findViewById(R.id.fragment_home_list);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Results that arrive later find no view and are dropped.
		container = null;
	}

	@Background
	void loadData() {
		// Only the first call creates the task, so every later post reuses the object whose
		// monitor the child listener and the login handler notify.
		if (refreshTask == null) {
			refreshTask = new RefreshTask();
			loaderThread.setPriority(Thread.NORM_PRIORITY);
		}

		// Posting again queues another run behind any run still in progress; runs never overlap
		// because the loader has a single thread.
		loaderHandler.post(refreshTask);
	}

	@UiThread
	void refresh() {
		// Reset on the UI thread before the layout is built, so the callbacks of the new run wait
		// for the layout this refresh builds.
		dataReady = false;
		// The layout is built before loading starts, so the listener installed by this build can
		// raise dataReady for this run.
		buildLayout();
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a login event whose value is true sets this; otherwise resuming keeps the data
		// already shown.
		if (needsRefresh) {
			refresh();
		}
	}

	@UiThread
	void buildLayout() {
		// Starts from an empty container, so the count of 3 checked in the listener below is
		// reached only by this build's progress section.
		container.removeAllViews();
		bannerAspectRatio = 2.28f;
		View bannerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.homepage_item_banner, null);
		loginButton = (TextView) bannerView.findViewById(R.id.homepage_login);
		// 判断用户是否已经登陆
		if (UserPreferences.isLogin()) {
			loginButton.setVisibility(View.GONE);
		} else {
			loginButton.setVisibility(View.VISIBLE);
		}
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转去登陆界面
				CommonUtils.redirectToLogin();
			}
		});
		bannerPager = (SuperViewPager) bannerView
				.findViewById(R.id.homepage_automatic_vpage);
		scrollView.setViewPager(bannerPager);
		scrollView.setVerticalScrollBarEnabled(false);

		bannerIndicator = (ViewGroup) bannerView
				.findViewById(R.id.homepage_automatic_indicator);

		bannerPager
				.setPageIndicatorChangeListener(new SuperViewPager.OnPageIndicatorChangeListener() {

					@Override
					public void onPageIndicatorChanged(int currentPage) {
						// Highlights the dot whose index equals the page and whitens the rest, so
						// the dots line up with pages only when one dot exists per banner.
						for (int i = 0; i < bannerIndicator.getChildCount(); i++) {
							View v = bannerIndicator.getChildAt(i);
							View tx = v.findViewById(R.id.pageindicator);
							if (i == currentPage) {
								tx.setBackgroundColor(getResources().getColor(
										R.color.indicator_color));
							} else {
								tx.setBackgroundColor(getResources().getColor(
										R.color.white_color));
							}
						}
					}
				});
		bannerPager.setPageClickListener(new SuperViewPager.OnPageClickListener() {

			@Override
			public void onPageClicked(int position) {
				// Nothing opens while banners is null or empty, for example on the placeholder
				// page; a banner with an empty action is ignored too.
				if (!ListUtils.isEmpty(banners)) {
					BannerBean banner = banners.get(position);
					if (!StringUtils.isEmpty(banner.getAction())) {
						startActivity(new Intent(getActivity(),
								WebViewActivity.class).putExtra("url",
								banner.getAction()));
					}
				}

			}

		});
		// Runs once, putting a single placeholder page into the pager until showBanners replaces
		// all pages.
		for (int i = 0; i <= 0; i++) {
			ImageView img = (ImageView) LayoutInflater.from(getContext())
					.inflate(R.layout.homepage_automatic_topview, null);
			bannerPager.addView(img);
			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.homepage_pageindicator, null);
			View tx = v.findViewById(R.id.pageindicator);
			tx.setBackgroundColor(getResources().getColor(
					R.color.indicator_color));
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager
				.getLayoutParams();
		// For example, a 1080-pixel-wide screen gives 1080 / 2.28 = 473.68, which is cut to a
		// height of 473 pixels.
		params.height = (int) (getResources().getDisplayMetrics().widthPixels / bannerAspectRatio);
		bannerPager.setLayoutParams(params);
		container.addView(bannerView);
		// Set after the banner view is added, so the map becomes child two and the progress list
		// child three. That third add sets dataReady and wakes a waiting task; the logo's fourth
		// add does nothing.
		container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

			@Override
			public void onChildViewRemoved(View parent, View child) {
				
			}

			@Override
			public void onChildViewAdded(View parent, View child) {
				// wake the loader once the banner, map and progress views are in place
				if (container.getChildCount() == 3) {
					dataReady = true;
					if (refreshTask != null) {
						synchronized (refreshTask) {
							refreshTask.notify();
						}
					}
				}
			}
		});
		View mapView = LayoutInflater.from(getActivity()).inflate(
				R.layout.homepage_item_map, null);
		(mapView.findViewById(R.id.homepage_projectprogress_top))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						startActivity(new Intent(getActivity(),
								ProjectgressListActivity_.class));
					}
				});
		ImageView zuji = (ImageView) mapView
				.findViewById(R.id.homepage_map_zuji);
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) zuji
				.getLayoutParams();
		params2.width = getResources().getDisplayMetrics().widthPixels;
		// For example, 1080 pixels wide gives 1080 / 1.4145 = 763.52, so the map is 763 pixels
		// high.
		params2.height = (int) (getResources().getDisplayMetrics().widthPixels / mapAspectRatio);
		zuji.setLayoutParams(params2);
		container.addView(mapView);

		View progressListView = LayoutInflater.from(getActivity()).inflate(
				R.layout.homepage_projectprogress_sv, null);
		container.addView(progressListView);

		View logoView = LayoutInflater.from(getActivity()).inflate(
				R.layout.homepage_logo_sv, null);
		container.addView(logoView);

	}

	@UiThread
	void showBanners() {
		// A null container means the view is gone, so the banners are not shown.
		if (container != null) {
			bannerPager.removeAllViews();
			bannerIndicator.removeAllViews();
			bannerPager.pendingRestore = true;
			// With zero or one banner no dots are added; with two or more each banner adds a dot,
			// and the first dot is highlighted.
			boolean noNeedIndicator = banners.size() > 1 ? false : true;
			for (int i = 0; i < banners.size(); i++) {
				BannerBean banner = banners.get(i);
				ImageView img = (ImageView) LayoutInflater.from(getContext())
						.inflate(R.layout.homepage_automatic_topview, null);
				ImageLoader.getInstance().displayImage(banner.getImageUrl(),
						img, bannerImageOptions);
				bannerPager.addView(img);
				View v = LayoutInflater.from(getContext()).inflate(
						R.layout.homepage_pageindicator, null);
				View tx = v.findViewById(R.id.pageindicator);
				if (i == 0) {
					tx.setBackgroundColor(getResources().getColor(
							R.color.indicator_color));
				} else {
					tx.setBackgroundColor(getResources().getColor(
							R.color.white_color));
				}
				if (!noNeedIndicator) {
					bannerIndicator.addView(v);
				}
			}
		}

	}

	@UiThread
	void showBenchInfo() {
		if (container != null) {
			TextView profitSum = (TextView) container
					.findViewById(R.id.homepage_profit_total);
			saleCountView = (TextView) container
					.findViewById(R.id.homepage_profit_sale_count);
			joinCountView = (TextView) container
					.findViewById(R.id.homepage_profit_joinus_count);
			profitSum.setText(DecimalFormatUtil.formatDecimal(
					benchInfo.getTotalProfit(), "###,##0.00"));
			// The counts are parsed with spaces removed, and if parsing throws they keep their
			// earlier values; the text views below still show the raw strings either way.
			try {
				saleCount = Integer.parseInt(StringUtils.removeSpaces(benchInfo.getTotalSalesVolume()));
				joinCount = Integer.parseInt(StringUtils.removeSpaces(benchInfo.getTotalAdJoinIn()));
			} catch (Exception e) {
			}
			saleCountView.setText(benchInfo.getTotalSalesVolume());
			joinCountView.setText(benchInfo.getTotalAdJoinIn());
			View mapView = container.findViewById(R.id.homepage_map);
			// The download starts only when a map section exists and the response carried a
			// non-empty image URL.
			if (mapView != null && !StringUtils.isEmpty(benchInfo.getImageUrl())) {
				loadMapImage(benchInfo.getImageUrl());
			}
		}

	}

	@Background
	void loadMapImage(String imageUrl) {
		// Any failure in connecting, reading or decoding leaves the bitmap null, and that null is
		// still passed on to showMapImage.
		Bitmap mBitmap = null;
		try {
			// 异步下载图片
			URL myFileUrl = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			mBitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showMapImage(mBitmap);
	}

	@UiThread
	void showMapImage(Bitmap bitmap) {
		// Checks the container again, since the view may be gone by the time the download
		// finishes.
		View mapView = container == null ? null : container.findViewById(R.id.homepage_map);
		if (mapView != null && !StringUtils.isEmpty(benchInfo.getImageUrl())) {
			ImageView imageView = (ImageView) mapView
					.findViewById(R.id.homepage_map_zuji);
			imageView.setImageBitmap(bitmap);
		}
	}

	@UiThread
	void showProgressList() {
		List<ProjectProgressBean> progessList = progressResponse.getDataList();
		if (progessList != null && container != null) {
			ViewGroup container1 = (ViewGroup) container
					.findViewById(R.id.project_list);
			container1.removeAllViews();
			// Shows at most three entries: five received gives 3, and two received gives 2.
			int showSize = progessList.size() >= 3 ? 3 : progessList.size();
			for (int i = 0; i < showSize; i++) {
				final View v = LayoutInflater.from(getContext()).inflate(
						R.layout.homepage_projectprogress_item, null);
				ImageView icon = (ImageView) v
						.findViewById(R.id.homepage_projectprogress_item_icon);
				TextView bt = (TextView) v
						.findViewById(R.id.homepage_projectprogress_item_bt);
				TextView label = (TextView) v
						.findViewById(R.id.homepage_projectprogress_item_label);
				TextView desc = (TextView) v
						.findViewById(R.id.homepage_projectprogress_item_desc);
				TextView time = (TextView) v
						.findViewById(R.id.homepage_projectprogress_item_time);
				View div = v.findViewById(R.id.homepage_projectprogress_div);
				final ProjectProgressBean bean = progessList.get(i);
				List<String> img = bean.getImgs();
				if (!ListUtils.isEmpty(img)) {
					ImageLoader.getInstance().displayImage(img.get(0), icon,
							projectImageOptions);
				}
				label.setText(bean.getTitle());
				desc.setText(bean.getContent());
				time.setText(bean.getDateTime());
				// The divider is hidden only under the third entry, so with fewer than three
				// entries the last one keeps a visible divider.
				if (i != 2) {
					div.setVisibility(v.VISIBLE);
				} else {
					div.setVisibility(v.INVISIBLE);
				}
				// Only the first entry shows the bt view.
				if (i == 0) {
					bt.setVisibility(v.VISIBLE);
				} else {
					bt.setVisibility(View.GONE);
				}
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getActivity(),
								ProjectDetailActivity_.class);
						// The id is passed to the detail screen as a string under the key
						// progressId.
						intent.putExtra("progressId", String.valueOf(bean
								.getProgressId()));
						startActivity(intent);
					}
				});
				container1.addView(v);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Intentionally not adding any MenuItem to menu;
		getActionBarCompat().hide();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so login events reach the fragment for
		// its whole life, including while its view is destroyed.
		EventBus.getDefault().register(this);
		// The null checks keep any options already built if onCreate runs again on the same
		// instance.
		if (projectImageOptions == null) {
			projectImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.showImageOnFail(R.mipmap.progress_default_big)
					.cacheOnDisk(true).build();
		}
		if (bannerImageOptions == null) {
			bannerImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.showImageOnFail(R.mipmap.banner_default).cacheOnDisk(true)
					.build();
		}
		if (mapImageOptions == null) {
			mapImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.showImageOnFail(R.mipmap.map).cacheOnDisk(true).build();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles update_login on the main thread. When the value is true, it updates the login
	 * button, marks a refresh for the next onResume and releases any waiting callback. When the
	 * value is false, it rebuilds and reloads at once, but only while the view exists.
	 */
	@Subscriber(tag = "update_login", mode = ThreadMode.MAIN)
	public void refreshLoginStatus(BooleanHolder holder) {
		if (holder.value) {
			if (loginButton != null) {
				// 判断用户是否已经登陆
				if (UserPreferences.isLogin()) {
					loginButton.setVisibility(View.GONE);
				} else {
					loginButton.setVisibility(View.VISIBLE);
				}
			}
			needsRefresh = true;
			// Setting dataReady here wakes a callback that is waiting on the layout, so it renders
			// into whatever views are present.
			dataReady = true;
			if (refreshTask != null) {
				synchronized (refreshTask) {
					refreshTask.notify();
				}
			}
		} else {
			if (container != null) {
				container.removeAllViews();
				refresh();
			}
		}
	}
}

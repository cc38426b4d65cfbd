/*
 * Subclass that runs the fragment's UI-thread methods on the main thread and its background
 * methods on a worker, and it also triggers the first load. onCreate creates the rest client
 * before the base onCreate runs. Once the view exists, onViewCreated notifies this fragment
 * through its own notifier, and onViewChanged calls refresh. refresh, buildLayout and the show
 * methods post their base versions through UiThreadExecutor with delay 0, while loadData and
 * loadMapImage run theirs through BackgroundExecutor.
 */
package com.jalrafen.jjcm.homepage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomepageFragment_ extends HomepageFragment
		implements HasViews, OnViewChangedListener {
	/**
	 * Kept from onCreateView until onDestroyView so that findViewById can search it; it is null
	 * outside that span.
	 */
	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * These call the base loadData and refresh directly, bypassing the executors that the
	 * overrides below go through.
	 */
	static void callSuperGetData(HomepageFragment_ fragment) {
		fragment.superLoadData();
	}

	static void callSuperRefreshList(HomepageFragment_ fragment) {
		fragment.superRefresh();
	}

	private void superLoadData() {
		super.loadData();
	}

	private void superRefresh() {
		super.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so that the registration in init_ lands on it, then
		// restores the previous notifier once setup is done.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		restErrorHandler = UiRestErrorHandler.getInstance(getActivity());
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.restClient = new RestClient(getActivity());
		initRestErrorHandler();
	}

	@Override
	public View findViewById(int id) {
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The first refresh happens here, right after the view is created.
		refresh();
	}

	@Override
	void refresh() {
		// Every UI-thread override wraps its base call this way, so callers on the loader thread,
		// such as RefreshTask's callbacks, do not touch views themselves.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				HomepageFragment_.super.refresh();
			}
		}, 0);
	}

	@Override
	void buildLayout() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				HomepageFragment_.super.buildLayout();
			}
		}, 0);
	}

	@Override
	void showBanners() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				HomepageFragment_.super.showBanners();
			}
		}, 0);
	}

	@Override
	void showBenchInfo() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				HomepageFragment_.super.showBenchInfo();
			}
		}, 0);
	}

	@Override
	void showMapImage(final Bitmap bitmap) {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				HomepageFragment_.super.showMapImage(bitmap);
			}
		}, 0);
	}

	@Override
	void showProgressList() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				HomepageFragment_.super.showProgressList();
			}
		}, 0);
	}

	@Override
	void loadData() {
		// Any Throwable from the base call is passed to the default uncaught exception handler
		// together with the worker thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			@Override
			public void execute() {
				try {
					HomepageFragment_.super.loadData();
				} catch (final Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void loadMapImage(final String imageUrl) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			@Override
			public void execute() {
				try {
					HomepageFragment_.super.loadMapImage(imageUrl);
				} catch (final Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}

/*
 * Subclass of AwardFragment that sets up its rest client and error handler in onCreate and keeps
 * the inflated root view for findViewById. It moves the coupon work onto threads: loadCoupons runs
 * the base method on a background executor, and onCouponsLoaded runs the base handler on the UI
 * thread, so either can be called from any thread.
 */
package com.jalrafen.jjcm.usercenter;

public final class AwardFragment_ extends AwardFragment
		implements
			org.androidannotations.api.view.HasViews {

	private android.view.View rootView;

	private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public final void onCreate(android.os.Bundle savedInstanceState) {
		// This fragment's notifier stays in place only until the end of onCreate, when the
		// previous one is put back, so view listeners registered during creation go to this
		// fragment.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		// Client and error handler are assigned before super.onCreate, so they are already in
		// place when the base onCreate runs.
		restErrorHandler = com.jalrafen.jjcm.rest.UiRestErrorHandler.getInstance(getActivity());
		restClient = new com.jalrafen.jjcm.rest.RestClient(getActivity());
		initRestErrorHandler();
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(previousNotifier);
	}

	@Override
	public final android.view.View findViewById(int id) {
		// Null before onCreateView and after onDestroyView, when there is no root view to search.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final android.view.View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Cleared so findViewById stops finding views in a destroyed hierarchy.
		rootView = null;
	}

	@Override
	public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners on the notifier are told the views exist only after the base onViewCreated has
		// finished.
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	final void onCouponsLoaded(final com.jalrafen.jjcm.rest.RestBean<com.jalrafen.jjcm.model.PageDtoBean<com.jalrafen.jjcm.model.ItemCoupon>> result) {
		// Posted with no delay, so the base handler always runs on the UI thread whatever thread
		// made this call.
		org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public final void run() {
				AwardFragment_.super.onCouponsLoaded(result);
			}
		}, 0L);
	}

	@Override
	final void loadCoupons() {
		org.androidannotations.api.BackgroundExecutor
				.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
					@Override
					public final void execute() {
						// Any throwable from the base load goes to the default uncaught exception
						// handler rather than stopping silently inside the executor.
						try {
							AwardFragment_.super.loadCoupons();
						} catch (java.lang.Throwable e) {
							java.lang.Thread.getDefaultUncaughtExceptionHandler()
									.uncaughtException(java.lang.Thread.currentThread(), e);
						}
					}
				});
	}

	// Run the base implementations from the helper runnables and tasks.
	final void superLoadCoupons() {
		super.loadCoupons();
	}

	/**
	 * Takes a raw RestBean and runs the base handler on the calling thread, with no executor and
	 * no check of the payload type.
	 */
	final void superOnCouponsLoaded(com.jalrafen.jjcm.rest.RestBean bean) {
		super.onCouponsLoaded(bean);
	}
}

/*
 * AndroidAnnotations subclass of ModifyTransactionPasswordActivity that wires views and moves work
 * onto the right thread. Each UI override posts a runnable to the main thread, and each password
 * override queues a BackgroundExecutor task; the runnables and tasks receive this instance. The
 * static invokeSuper bridges reach the private superX methods and, through them, the parent's own
 * implementation rather than these overrides. The rest client and error handler are created in
 * onCreate before the parent's onCreate runs.
 */
package com.jalrafen.jjcm.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransactionCodeActivity_ extends ModifyTransactionPasswordActivity implements HasViews {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	static void invokeSuperShowLoading(TransactionCodeActivity_ activity) {
		activity.superShowLoading();
	}

	static void invokeSuperHandleRestResult(TransactionCodeActivity_ activity, RestBean restBean) {
		activity.superHandleRestResult(restBean);
	}

	static void invokeSuperShowToast(TransactionCodeActivity_ activity, String msg) {
		activity.superShowToast(msg);
	}

	static void invokeSuperResetPassword(TransactionCodeActivity_ activity, String oldPassword, String password) {
		activity.superResetPassword(oldPassword, password);
	}

	static void invokeSuperFindPassword(TransactionCodeActivity_ activity, String username, String password, String verifyCode) {
		activity.superFindPassword(username, password, verifyCode);
	}

	static void invokeSuperHideLoading(TransactionCodeActivity_ activity) {
		activity.superHideLoading();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Swaps in this activity's notifier for the duration of super.onCreate, so view-change
		// listeners registered meanwhile attach to it. The previous notifier is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// These are set before super.onCreate, so code in the parent's onCreate can already use
		// the handler and the client.
		restErrorHandler = UiRestErrorHandler.getInstance(this);
		restClient = new RestClient(this);
		initRestErrorHandler();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the layout is set lets registered listeners bind their views. All three
		// setContentView overloads do the same.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void handleRestResult(RestBean restBean) {
		// Queued for the main thread with zero delay instead of running inline, so callers on a
		// background thread can use it.
		UiThreadExecutor.runTask("", new TransactionCodeBeanRunnable(this, restBean), 0L);
	}

	@Override
	public final void showToast(String msg) {
		UiThreadExecutor.runTask("", new TransactionCodeMessageRunnable(this, msg), 0L);
	}

	@Override
	public final void showLoading() {
		UiThreadExecutor.runTask("", new TransactionCodeShowLoadingRunnable(this), 0L);
	}

	@Override
	public final void hideLoading() {
		UiThreadExecutor.runTask("", new TransactionCodeHideLoadingRunnable(this), 0L);
	}

	@Override
	final void resetPassword(final String oldPassword, final String password) {
		// Queued on BackgroundExecutor with both passwords, so the network work runs off the UI
		// thread.
		BackgroundExecutor.execute(new VerifyPasswordTask(this, "", "", oldPassword, password));
	}

	@Override
	final void findPassword(final String username, final String password, final String verifyCode) {
		BackgroundExecutor.execute(new VerifyPasswordTaskWithCode(this, "", "", username, password, verifyCode));
	}

	/**
	 * A static bridge cannot call a parent method through super, so these private helpers give the
	 * bridges access to the parent's implementations.
	 */
	private void superShowLoading() {
		super.showLoading();
	}

	private void superHandleRestResult(RestBean restBean) {
		super.handleRestResult(restBean);
	}

	private void superShowToast(String msg) {
		super.showToast(msg);
	}

	private void superResetPassword(String oldPassword, String password) {
		super.resetPassword(oldPassword, password);
	}

	private void superFindPassword(String username, String password, String verifyCode) {
		super.findPassword(username, password, verifyCode);
	}

	private void superHideLoading() {
		super.hideLoading();
	}
}

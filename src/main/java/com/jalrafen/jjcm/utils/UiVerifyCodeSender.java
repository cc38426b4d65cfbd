/*
 * Variant of VerifyCodeSender whose four UI hooks may be called from SendCodeTask's background
 * thread. Each override wraps the call in a small runnable queued on the UI thread with
 * UiThreadExecutor, with no delay. That runnable calls back into a super... method, which runs the
 * base implementation on the UI thread.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;

import com.jalrafen.jjcm.rest.RestBean;

import org.androidannotations.api.UiThreadExecutor;

public final class UiVerifyCodeSender extends VerifyCodeSender {

	private Context context;

	private UiVerifyCodeSender(Context context) {
		this.context = context;
	}

	public static UiVerifyCodeSender create(Context context) {
		return new UiVerifyCodeSender(context);
	}

	@Override
	final void showRegisterDialog() {
		UiThreadExecutor.runTask("", new ShowRegisterDialogTask(this), 0L);
	}

	@Override
	final void showRestMessage(RestBean restResult) {
		UiThreadExecutor.runTask("", new ShowRestMessageUiTask(this, restResult), 0L);
	}

	@Override
	final void showToast(String message) {
		UiThreadExecutor.runTask("", new ShowToastUiTask(this, message), 0L);
	}

	@Override
	final void setButtonEnabled(boolean enabled) {
		UiThreadExecutor.runTask("", new SetButtonEnabledUiTask(this, enabled), 0L);
	}

	// 以下方法在 UI 线程中调用父类实现
	void superShowRegisterDialog() {
		super.showRegisterDialog();
	}

	void superShowRestMessage(RestBean restResult) {
		super.showRestMessage(restResult);
	}

	void superShowToast(String message) {
		super.showToast(message);
	}

	void superSetButtonEnabled(boolean enabled) {
		super.setButtonEnabled(enabled);
	}

}

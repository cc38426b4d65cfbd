/*
 * Implements IUiListener with empty bodies, so completion, errors and cancellation are all
 * silently ignored.
 */
package com.jalrafen.jjcm.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class NoOpUiListener implements IUiListener {

	@Override
	public final void onComplete(Object arg0) {

	}

	@Override
	public final void onError(UiError arg0) {

	}

	@Override
	public final void onCancel() {

	}

}

/*
 * Sends a prepared share Bundle through a Tencent client, calling shareToQQ for request code 17
 * and shareToQzone for 18, with results reported to the given listener. A null client or any other
 * code does nothing, so no callback fires.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

final class ShareRunnable implements Runnable {
	final Tencent tencent;
	final int requestCode;
	final Activity activity;
	final Bundle params;
	final IUiListener listener;

	ShareRunnable(Tencent tencent, int requestCode, Activity activity, Bundle params, IUiListener listener) {
		this.tencent = tencent;
		this.requestCode = requestCode;
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (tencent != null) {
			if (requestCode == 17) {
				tencent.shareToQQ(activity, params, listener);
			} else if (requestCode == 18) {
				tencent.shareToQzone(activity, params, listener);
			}
		}
	}
}

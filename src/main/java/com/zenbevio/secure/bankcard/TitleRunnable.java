/*
 * Copies the WebView's current title into the bank web page's title bar, skipping null or empty
 * titles. WebClient posts it after each page load.
 */
package com.zenbevio.secure.bankcard;

import android.text.TextUtils;
import android.webkit.WebView;

final class TitleRunnable implements Runnable {
	final WebClient client;
	private final WebView webView;

	TitleRunnable(WebClient client, WebView view) {
		this.client = client;
		this.webView = view;
	}

	@Override
	public void run() {
		String title = webView.getTitle();
		if (!TextUtils.isEmpty(title))
			client.host.setTitleText(title);

	}
}

/*
 * Keeps the bank web page's navigation inside its own WebView, sends tel: links to the dialer, and
 * updates the title after each load.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {

	final BankWebPage host;

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for every URL stops the WebView from loading on its own; non-tel URLs are
		// loaded explicitly into the host's webView.
		if (url.startsWith("tel:")) {
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
			host.launch(intent);
		} else {
			host.webView.loadUrl(url);
		}
		return true;
	}

	WebClient(BankWebPage host) {
		this.host = host;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Posting defers reading the title to the view's message queue.
		view.post(new TitleRunnable(this, view));
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the load instead of proceeding.
		handler.cancel();
	}
}

/*
 * Page that shows a bank list in a WebView with JavaScript enabled. init builds the page address
 * from a system property. Without that property it falls back to a test or production host chosen
 * by the session's test mode. It adds the partner id and pay product as query parameters. The
 * lifecycle hooks are empty.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.form.WebPageLayout;
import com.zenbevio.secure.res.PayDataRegistry;

public final class WebBankListPage extends PageBase {

	private WebView webView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#init()
	 */
	@Override
	public final void init() {
		// The layout must be set before the title changes and the web view lookup.
		setContentLayout(new WebPageLayout(activity));
		clearTitleDrawable();
		setTitleText(Strings.bankListTitle);
		webView = (WebView) findView(ResourceIds.bankListWeb);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		String url = null;
		PayData payData = PayDataRegistry.getPayData(activity.payDataKey);
		// With no registered session, the test host is the fallback, the partner id is empty and
		// the pay product parameter is fixed at 1.
		if (payData == null) {
			url = System.getProperty("jjcm.pay.web", "http://test.pay.example") + "/h5/bank_list.html"
					+ "?pro_id=10&oid_partener=" + "" + "&flag_pay_product=1";

		} else {
			BankCardData bankCardData = payData.bankCardData;

			String oid_partnr = "";
			// A session without bankCardData also defaults to test mode, with an empty partner id
			// and pay product.
			boolean isTest = true;
			if (bankCardData != null) {
				isTest = bankCardData.testMode;
				oid_partnr = bankCardData.oidPartner;
			}

			// The system property, when set, overrides both hosts whatever the test mode.
			String urlHead = System.getProperty("jjcm.pay.web", isTest ? "http://test.pay.example"
					: "https://pay.example") + "/h5/bank_list.html";
			url = urlHead + "?pro_id=10&oid_partener=" + oid_partnr
					+ "&flag_pay_product="
					+ (bankCardData != null ? bankCardData.payProduct : "");
		}

		webView.loadUrl(url);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onResume()
	 */
	@Override
	public final void onResume() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onPause()
	 */
	@Override
	public final void onPause() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onDestroy()
	 */
	@Override
	public final void onDestroy() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onKeyDown(int)
	 */
	@Override
	public final boolean onKeyDown(int keyCode) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenbevio.secure.bankcard.PageBase#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}

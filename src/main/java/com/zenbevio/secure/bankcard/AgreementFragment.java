/*
 * Shows an agreement page in a WebView with JavaScript enabled, choosing the page from the sign
 * type of the bank card data that the pay data registry holds under the activity's key. init
 * builds the layout, title and WebView, then loads the page. The other lifecycle hooks do nothing,
 * and onKeyDown returns false for every key.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.webkit.WebView;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.form.WebPageLayout;
import com.zenbevio.secure.res.PayDataRegistry;

public final class AgreementFragment extends PageBase {

  private WebView webView;

  private BankCardData agreement;

  @Override public final void init() {
    setContentLayout(new WebPageLayout(activity));
    clearTitleDrawable();
    setTitleText(Strings.AGREEMENT_TITLE);
    webView = (WebView) findView(ResourceIds.WEB_VIEW);
    webView.getSettings().setJavaScriptEnabled(true);
    // The registry entry comes from activity.payDataKey, and signType is compared with equals
    // below, so it must be non-null.
    agreement = PayDataRegistry.getPayData(activity.payDataKey).bankCardData;
    webView.loadUrl(
        agreement.signType.equals("1") ? System.getProperty("jjcm.pay.web", "https://m.payagreement.example") + "/agreement_vp.html"
            : System.getProperty("jjcm.pay.web", "https://m.payagreement.example") + "/agreement.html");
    // Sign type "1" selects agreement_vp.html, "2" selects ysqxy.html on a different default host,
    // and any other value selects agreement.html. Each base URL can be replaced through the
    // jjcm.pay.web system property.
    if (agreement.signType.equals("1")) {
      webView.loadUrl(System.getProperty("jjcm.pay.web", "https://m.payagreement.example") + "/agreement_vp.html");
    } else if (agreement.signType.equals("2")) {
      webView.loadUrl(System.getProperty("jjcm.pay.web", "https://www.paypartner.example") + "/ysqxy.html");
    } else {
      webView.loadUrl(System.getProperty("jjcm.pay.web", "https://m.payagreement.example") + "/agreement.html");
    }
  }

  @Override public final boolean onKeyDown(int keyCode) {
    return false;
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override public final void onResume() {

  }

  @Override public final void onPause() {

  }

  @Override public final void onDestroy() {

  }
}

/*
 * Opens a WebView with JavaScript enabled and a bridge object exposed to scripts as
 * "mobileclient", showing either a bank list or an information page. The URL takes token from
 * cardData, and partner, test mode and product flag from bankCardData. A BankItem in the
 * EXTRA_SUPPORT_BANKITEM extra selects the bank list and adds a hashcode parameter; without one,
 * the product flag chooses between two other pages.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.webkit.WebView;

import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.WebPageLayout;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.PayDataRegistry;

public final class BankWebPage
        extends PageBase {
    WebView webView;
    private BankItem bankItem = null;

    @Override
    public final void init() {
        this.setContentLayout(new WebPageLayout(activity));
        this.bankItem = this.activity.getIntent().getParcelableExtra("EXTRA_SUPPORT_BANKITEM");
        this.webView = (WebView) this.findView(ResourceIds.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.clearTitleDrawable();
        this.setTitleText("");
        this.hideDivider();
        this.webView.setWebViewClient(new WebClient(this));
        this.webView.setWebChromeClient(new AlertChromeClient(this));
        this.webView.addJavascriptInterface(new JsBridge(this), "mobileclient");
        PayData payData = PayDataRegistry.getPayData(this.activity.payDataKey);
        CardData cardData = payData.cardData;
        BankCardData bankCardData = payData.bankCardData;
        String token = cardData != null ? cardData.token : "";
        String partner = "";
        String orderNo = "";
        // With no bankCardData, the page assumes test mode and an empty partner and flag.
        boolean isTest = true;
        if (bankCardData != null) {
            partner = bankCardData.oidPartner;
            isTest = bankCardData.testMode;
            orderNo = bankCardData.flagPayProduct;
        }
        // t carries the current time in milliseconds, so each load gets a distinct URL.
        String param = "?token=" + token + "&pro_id=10&oid_partener=" + partner + "&flag_pay_product=" + orderNo + "&t=" + System.currentTimeMillis();
        String sign = "";
        String payUrl;
        if (this.bankItem != null) {
            // hashcode joins cardType and bankCode with no separator; cardType "1" and bankCode
            // "X" give "&hashcode=1X".
            sign = "&hashcode=" + this.bankItem.cardType + this.bankItem.bankCode;
            // In every branch, a set jjcm.pay.web system property replaces the whole base address,
            // whatever the test mode.
            payUrl = System.getProperty("jjcm.pay.web", isTest ? "https://test.payments.example" : "https://payments.example") + "/llpayh5/bank_list.html";
        } else {
            if ("1".equals(orderNo)) {
                payUrl = System.getProperty("jjcm.pay.web", "https://m.payments.example") + "/about.html";
            } else {
                payUrl = System.getProperty("jjcm.pay.web", isTest ? "https://test.payments.example" : "https://payments.example") + "/llpayh5/more.html";
            }
        }
        // param starts with "?" and sign, when present, with "&", so they are appended in this
        // order.
        String finalUrl = payUrl + param + sign;
        this.webView.loadUrl(finalUrl);
    }

    @Override
    public final boolean onKeyDown(int n) {
        return false;
    }

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }
}

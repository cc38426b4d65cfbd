/*
 * Click handler on the recharge screen that opens WebViewActivity on the bank limit page, passing
 * the address as the "url" extra.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.base.WebViewActivity;

final class BankLimitClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    BankLimitClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The host part of the address can be replaced through the jjcm.web.host system property;
        // when the property is absent, the default host is kept.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", "https://www.payapp.example/app-mobile/open/toBankLimit".replace("https://www.payapp.example", System.getProperty("jjcm.web.host", "https://www.payapp.example"))));
    }
}

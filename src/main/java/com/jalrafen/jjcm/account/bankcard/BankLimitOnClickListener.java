/*
 * Opens the bank card limit page in WebViewActivity when the action bar's right area is tapped,
 * passing the address in the "url" extra.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.base.WebViewActivity;

final class BankLimitOnClickListener implements View.OnClickListener {
    final TiedCardActivity activity;

    BankLimitOnClickListener(TiedCardActivity activity) {
        this.activity = activity;
    }

    /**
     * The host is replaced by the jjcm.web.host system property when that property is set; when it
     * is unset the address stays as written.
     */
    @Override
    public final void onClick(View p1) {
        // "查看银行卡限额" 链接
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", "https://www.cardservice.example/mobile/open/toBankLimit".replace("https://www.cardservice.example", System.getProperty("jjcm.web.host", "https://www.cardservice.example"))));
    }
}

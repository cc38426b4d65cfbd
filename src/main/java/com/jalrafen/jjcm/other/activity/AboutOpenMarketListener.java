/*
 * Click handler that asks the system to open an app-store details page for a fixed package through
 * a market: URI.
 */
package com.jalrafen.jjcm.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrafen.jjcm.utils.ToastUtils;

final class AboutOpenMarketListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutOpenMarketListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivityBase about = activity;
        try {
            // With no app registered for the market: scheme, startActivity throws; the catch turns
            // that into a fixed toast instead of a crash.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.jalrafen.jjcm"));
            about.startActivity(intent);
        } catch (Exception exception) {
            ToastUtils.showToast(about, "\u60A8\u6CA1\u6709\u5B89\u88C5\u4EFB\u4F55\u5E02\u573A");
        }
    }
}

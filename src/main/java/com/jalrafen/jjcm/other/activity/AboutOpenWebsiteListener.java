/*
 * Click handler that opens WebViewActivity with a page address passed in the "url" extra.
 */
package com.jalrafen.jjcm.other.activity;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.base.WebViewActivity;

final class AboutOpenWebsiteListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutOpenWebsiteListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivityBase about = activity;
        // replace swaps the default literal for the system property jjcm.web.host; because the
        // literal equals the default, the extra is the property's value when set, else the
        // default.
        about.startActivity((new Intent(about, WebViewActivity.class)).putExtra("url", "http://www.company.example".replace("http://www.company.example", System.getProperty("jjcm.web.host", "http://www.company.example"))));
    }
}

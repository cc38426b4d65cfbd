package com.jalrafen.jjcm.other.activity;

import android.view.View;

/**
 * Click handler that calls checkUpdate on the About page's settings field.
 */
final class AboutPrimaryClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutPrimaryClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settings.checkUpdate();
    }
}

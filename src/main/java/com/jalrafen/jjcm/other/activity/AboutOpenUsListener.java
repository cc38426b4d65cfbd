/*
 * Click handler that opens AboutUsActivity_, using the clicked-from AboutActivity_ as the Intent's
 * context.
 */
package com.jalrafen.jjcm.other.activity;

import android.content.Intent;
import android.view.View;

final class AboutOpenUsListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutOpenUsListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // AboutActivity_ is assigned to AboutActivityBase directly, so it is a subtype of it;
        // startActivity is called on that reference.
        AboutActivityBase about = activity;
        about.startActivity(new Intent(about, AboutUsActivity_.class));
    }
}

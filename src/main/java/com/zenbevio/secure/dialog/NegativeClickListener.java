/*
 * Wraps the second button's listener in PayDialogs and forwards each click unchanged. buildDialog
 * creates it only for a non-null listener.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class NegativeClickListener implements OnClickListener {
    private final OnClickListener listener;

    NegativeClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}

/*
 * Handles a tap on a row's delete button by showing a short toast, using the adapter's activity as
 * the context.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.view.View;
import android.widget.Toast;

final class AddressDeleteClickListener implements View.OnClickListener {
    final AddressAdapter adapter;

    AddressDeleteClickListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(adapter.activity, "click delete", Toast.LENGTH_SHORT).show();
    }
}

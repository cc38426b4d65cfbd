/*
 * Turns a tap on the last tile into an add request while the adapter has room for more images.
 */
package com.jalrafen.jjcm.other.feedback;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
    final ImageAdapter.ImageViewHolder holder;
    final ImageAdapter adapter;

    AddClickListener(ImageAdapter.ImageViewHolder holder, ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // With 2 images the count is 3 and position 2 is the add tile.
        if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
            if (adapter.canAddMore()) {
                adapter.listener.onAddClicked();
            }
        }
    }
}

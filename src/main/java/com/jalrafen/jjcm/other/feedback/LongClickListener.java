/*
 * Passes a long press on an image tile to the adapter's listener with the tile's current position.
 */
package com.jalrafen.jjcm.other.feedback;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {
    final ImageAdapter.ImageViewHolder holder;
    final ImageAdapter adapter;

    LongClickListener(ImageAdapter.ImageViewHolder holder, ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(holder.getAdapterPosition());
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
    }
}

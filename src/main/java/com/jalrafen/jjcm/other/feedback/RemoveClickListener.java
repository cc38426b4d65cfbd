/*
 * Removes the tapped image from the adapter, stopping its animator and restoring the add tile when
 * the list drops below four.
 */
package com.jalrafen.jjcm.other.feedback;

import android.view.View;

final class RemoveClickListener implements View.OnClickListener {
    final ImageAdapter.ImageViewHolder holder;
    final ImageAdapter adapter;

    RemoveClickListener(ImageAdapter.ImageViewHolder holder, ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int pos = holder.getAdapterPosition();
        if (pos >= 0 && pos < adapter.getItemCount()) {
            ImageItem item = adapter.images.get(pos);
            if (item != null) {
                item.animator.cancel();
                item.animator = null;
            }
            int count = adapter.getItemCount();
            adapter.images.remove(pos);
            adapter.notifyItemRemoved(pos);
            // An unchanged count means the list was full: 4 images give 4 items, and after removal
            // 3 images plus the add tile still give 4, so the add tile is inserted at position 3.
            if (adapter.getItemCount() == count) {
                adapter.notifyItemInserted(count - 1);
            }
            if (adapter.listener != null) {
                adapter.listener.onItemRemoved(holder.getAdapterPosition());
            }
        }
    }
}

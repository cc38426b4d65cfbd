/*
 * Feeds the feedback image strip: up to four ImageItem entries plus, while there is room, a
 * trailing add tile. Holders wire click, long-press and remove listeners that call back through
 * OnImageActionListener, and items are matched by path so addImage can update an entry in place.
 */
package com.jalrafen.jjcm.other.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalrafen.jjcm.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter {
    public List<ImageItem> images = new ArrayList<>();
    private String tag = this.getClass().getSimpleName();
    OnImageActionListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        imageHolder.progress.setVisibility(View.GONE);
        // The add tile exists only below four images, so with four the last position is a real
        // image.
        if (canAddMore() && position == getItemCount() - 1) {
            // add image
            imageHolder.image.setImageResource(R.mipmap.add_img);
            imageHolder.removeButton.setVisibility(View.GONE);
        } else {
            ImageItem item = images.get(position);
            if (item.uploading) {
                imageHolder.removeButton.setVisibility(View.VISIBLE);
            } else {
                imageHolder.rootView.setRotation(0);
                imageHolder.rootView.setTranslationX(0);
                imageHolder.rootView.setTranslationY(0);
                imageHolder.removeButton.setVisibility(View.INVISIBLE);
            }

            // Clearing the bitmap first stops a recycled tile showing its previous image while the
            // new path loads.
            imageHolder.image.setImageBitmap(null);
            imageHolder.image.setTag(item.path);
            ImageLoader.getInstance().displayImage(item.path, imageHolder.image);
            // Status 0 shows the spinner and status 1 replaces the image with the failure icon;
            // other values show the loaded image only.
            switch (item.status) {
                case 0:
                    // in progress
                    imageHolder.progress.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // failed
                    imageHolder.image.setImageResource(R.mipmap.image_load_fail);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.list_item_feed_back_image, null);
        return new ImageViewHolder(view);
    }

    public ImageAdapter(OnImageActionListener listener) {
        this.listener = listener;
    }

    final boolean canAddMore() {
        return images.size() < 4;
    }

    @Override
    public final int getItemCount() {
        // For example 3 images give 4 items, and 4 images also give 4 items.
        return canAddMore() ? images.size() + 1 : images.size();
    }

    public final boolean addImage(ImageItem imageItem) {
        boolean isChanged = false;
        int index = images.indexOf(imageItem);
        // New items are accepted only when in progress (status 0); otherwise nothing changes and
        // false is returned.
        if (index == -1) {
            if (imageItem.status == 0) {
                isChanged = true;
                images.add(imageItem);
                if (canAddMore()) {
                    notifyItemInserted(images.indexOf(imageItem));
                } else {
                    // With 3 images the add tile sits at position 3; after the fourth is added
                    // that position holds an image, so it is changed rather than inserted.
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        } else {
            // True only on a retry: stored status 1 and new status 0. A stored status 2 is never
            // overwritten, but the row is refreshed anyway.
            isChanged = images.get(index).status == 1 && imageItem.status == 0;
            if (images.get(index).status != 2) {
                images.set(index, imageItem);
            }
            notifyItemChanged(index);
        }
        return isChanged;
    }

    public final void setImages(List<ImageItem> images) {
        // Replaces the list reference itself; the caller's list becomes the adapter's list.
        this.images = images;
        notifyDataSetChanged();
    }

    public interface OnImageActionListener {
        void onAddClicked();

        void onItemRemoved(int index);

        void onItemLongClick(int index);
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView removeButton;
        public ProgressBar progress;
        public View rootView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.item_image);
            this.removeButton = (ImageView) itemView.findViewById(R.id.btn_image_remove);
            this.progress = (ProgressBar) itemView.findViewById(R.id.progress);
            // Listeners are created once per holder and look up the position at click time, so
            // they stay correct after recycling.
            this.image.setOnClickListener(new AddClickListener(this, ImageAdapter.this));
            this.image.setOnLongClickListener(new LongClickListener(this, ImageAdapter.this));
            this.removeButton.setOnClickListener(new RemoveClickListener(this, ImageAdapter.this));
        }
    }
}

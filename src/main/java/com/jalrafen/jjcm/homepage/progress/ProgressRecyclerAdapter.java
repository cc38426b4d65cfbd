/*
 * Binds ProjectProgressBean rows to a RecyclerView through ProgressItemViewHolder, loading each
 * row's first image with cached display options. Each bind attaches a fresh
 * ProgressRecyclerClickListener that reports the row's progress id to the public listener, if one
 * is set. Only the first row shows the header text, and the last row hides its divider.
 */
package com.jalrafen.jjcm.homepage.progress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.homepage.progressitem.ProgressItemViewHolder;
import com.jalrafen.jjcm.utils.ListUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ProgressRecyclerAdapter extends RecyclerView.Adapter
{
    /**
     * Receives the progress id of the tapped row, already turned into a String.
     */
    public static interface OnProgressSelectedListener
    {
        void onProgressSelected(String progressId);
    }

    Context context;
    public List<ProjectProgressBean> beans = new ArrayList<ProjectProgressBean>();
    /**
     * May stay null; clicks are then ignored by ProgressRecyclerClickListener.
     */
    public ProgressRecyclerAdapter.OnProgressSelectedListener listener;

    DisplayImageOptions displayOptions;

    public ProgressRecyclerAdapter(Context context, List<ProjectProgressBean> beans)
    {
        this.context = context;
        this.beans = beans;

        // Images are cached in memory and on disk, and a failed load falls back to the default
        // progress picture.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.progress_default_big)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
    {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The parent is passed so the row gets layout params from the RecyclerView, while false
        // leaves attaching the row to the RecyclerView itself.
        View layout = inflater.inflate(R.layout.homepage_projectprogress_item, viewGroup, false);

        ProgressItemViewHolder holder = new ProgressItemViewHolder(layout);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int index)
    {
        ProgressItemViewHolder holder = (ProgressItemViewHolder) vHolder;
        // The listener captures the index at bind time and is replaced on every rebind of this
        // holder.
        ProgressRecyclerClickListener progressRecyclerClickListener = new ProgressRecyclerClickListener(this, index);
        holder.itemView.setOnClickListener(progressRecyclerClickListener);

        ProjectProgressBean progress = beans.get(index);
        final List<String> images = progress.getImgs();
        if(!ListUtils.isEmpty(images))
        {
            ImageLoader.getInstance().displayImage(images.get(0), holder.icon, displayOptions);
        }
        else
        {
            // Rows with no images get the default picture directly, with no image loading started.
            holder.icon.setImageResource(R.mipmap.progress_default_big);
        }

        holder.label.setText(progress.getTitle());
        holder.description.setText(progress.getContent());
        holder.time.setText(progress.getDateTime());

        // Only index 0 shows the header text; both branches are needed because holders are reused
        // for other rows.
        if(index == 0)
        {
            holder.title.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.title.setVisibility(View.GONE);
        }

        // With 4 items, indexes 0 to 2 show the divider and index 3 hides it while keeping its
        // space.
        if(index == getItemCount() - 1)
        {
            holder.divider.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        return ListUtils.isEmpty(beans) ? 0 : beans.size();
    }
}

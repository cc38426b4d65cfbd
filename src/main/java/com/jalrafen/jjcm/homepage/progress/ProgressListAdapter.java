/*
 * Fills a plain list view with one row per ProjectProgressBean, using a view holder kept in each
 * row's tag so recycled rows skip the id lookups. Each row shows the bean's first image, or a
 * default picture when it has none, followed by its title, content and date text. The row's
 * position also decides its decoration: only the first row shows the header text, and only the
 * last row hides the divider and shows the logo block.
 */
package com.jalrafen.jjcm.homepage.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.utils.ListUtils;
import com.jalrafen.jjcm.utils.ProgressImageListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ProgressListAdapter extends BaseAdapter
{
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list by plain assignment, so the
     * adapter reads that same list object and sees later changes to it.
     */
    List<ProjectProgressBean> beans = new ArrayList<ProjectProgressBean>();

    public ProgressListAdapter(Context context, List<ProjectProgressBean> beans)
    {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount()
    {
        // Reports zero rows whenever ListUtils.isEmpty says the list is empty, so the list view
        // then asks for no row views at all.
        return ListUtils.isEmpty(beans) ? 0 : beans.size();
    }

    @Override
    public Object getItem(int arg0)
    {
        // There is no range check; the index must be below getCount.
        return beans.get(arg0);
    }

    @Override
    public long getItemId(int arg0)
    {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // bean.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A row is inflated and its views looked up only when no recycled view is offered; a
        // recycled view already carries its holder in the tag. Inflating with a null parent means
        // the row's root layout params are not taken from the list.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.homepage_projectprogress_item, null);
            ProgressListViewHolder holder = new ProgressListViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.homepage_projectprogress_item_icon);
            holder.title = (TextView) convertView
                    .findViewById(R.id.homepage_projectprogress_item_bt);
            holder.label = (TextView) convertView
                    .findViewById(R.id.homepage_projectprogress_item_label);
            holder.description = (TextView) convertView
                    .findViewById(R.id.homepage_projectprogress_item_desc);
            holder.time = (TextView) convertView
                    .findViewById(R.id.homepage_projectprogress_item_time);
            holder.divider = (View) convertView
                    .findViewById(R.id.homepage_projectprogress_div);
            holder.logoContainer = (View) convertView
                    .findViewById(R.id.homepage_projectprogress_logo_container);
            convertView.setTag(holder);
        }

        ProgressListViewHolder holder = (ProgressListViewHolder) convertView.getTag();
        ProjectProgressBean bean = beans.get(position);
        final List<String> images = bean.getImgs();
        if(!ListUtils.isEmpty(images))
        {
            // Only the first URL is shown, however many images the bean has.
            final String url = images.get(0);
            final ImageView icon = holder.icon;
            ProgressImageListener listener = new ProgressImageListener(icon);
            ImageLoader.getInstance().displayImage(url, icon, listener);
        }
        else
        {
            // Cancelling first stops a load still pending from an earlier row that used this
            // recycled icon from replacing the default picture once it finishes.
            ImageLoader.getInstance().cancelDisplayTask(holder.icon);
            holder.icon.setImageResource(R.mipmap.progress_default_big);
        }

        holder.label.setText(bean.getTitle());
        holder.description.setText(bean.getContent());
        holder.time.setText(bean.getDateTime());

        // Both branches set the visibility because a recycled view keeps the state of its previous
        // row. With 3 rows, rows 0 and 1 show the divider and row 2 hides it while keeping its
        // space.
        if (position != getCount() - 1)
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.divider.setVisibility(View.INVISIBLE);
        }

        // Only row 0 shows the header text; every later row removes it from the layout.
        if (position == 0)
        {
            holder.title.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.title.setVisibility(View.GONE);
        }

        // With a single row, position 0 is both first and last, so that row shows the header,
        // hides the divider and shows the logo block.
        if(position == getCount() - 1)
        {
            holder.logoContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.logoContainer.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's views once they are found, so getView only writes to them.
     */
    final class ProgressListViewHolder
    {
        public ImageView icon;
        public TextView title;
        public TextView label;
        public TextView description;
        public TextView time;
        public View divider;
        public View logoContainer;
    }
}

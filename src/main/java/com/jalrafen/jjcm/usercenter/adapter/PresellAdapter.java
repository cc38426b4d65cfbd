/*
 * Lists pre-sale orders, showing each order's date and order code. Rows are recycled through a
 * private view holder stored in the view tag, and both texts are rebound on every call.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ReserveOrderBasicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: PresellAdapter
 * <p/>
 * Description: 预售订单适配器
 */
public final class PresellAdapter extends BaseAdapter {
    private List<ReserveOrderBasicBean> presells;
    private LayoutInflater inflater;

    public PresellAdapter(List<ReserveOrderBasicBean> presells, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.presells = presells == null ? new ArrayList<ReserveOrderBasicBean>() : presells;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return presells.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPresell(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    private ReserveOrderBasicBean getPresell(int position) {
        return presells.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        PresellViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_mypresell, null);
            viewHolder = new PresellViewHolder();

            viewHolder.timeView = (TextView) convertView.findViewById(R.id.myPresell_tv_time);
            viewHolder.identifierView = (TextView) convertView.findViewById(R.id.myPresell_tv_identifier);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PresellViewHolder) convertView.getTag();
        }

        ReserveOrderBasicBean presell = getPresell(position);
        // Concatenating with an empty string turns the date value, whatever its type, into text; a
        // null date shows as the word null.
        viewHolder.timeView.setText(presell.getDate() + "");
        viewHolder.identifierView.setText(presell.getOrderCode());
        return convertView;
    }


    /**
     * Private and non-static, so each holder belongs to this adapter instance; it only caches the
     * two text views.
     */
    private final class PresellViewHolder {
        TextView timeView;
        TextView identifierView;
    }
}

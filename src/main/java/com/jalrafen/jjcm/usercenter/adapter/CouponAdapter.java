/*
 * Lists coupons with name, description and expiry date, styling every row by one status code given
 * at construction. getView recycles rows through a view holder kept in the view tag and binds the
 * three texts. It then picks the row background and, for some codes, the text colors from that
 * status. Because the status is fixed for the adapter, all rows it produces share one style.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ItemCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: CouponAdapter
 */
public final class CouponAdapter extends BaseAdapter {
    private List<ItemCoupon> coupons;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Status code chosen once per adapter; 0, 1 and 3 select a style, and any other value keeps
     * the layout's own look.
     */
    private int status;

    public CouponAdapter(List<ItemCoupon> coupons, Context context, int status) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.coupons = coupons == null ? new ArrayList<ItemCoupon>() : coupons;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.status = status;
    }

    @Override
    public final int getCount() {
        return coupons.size();
    }

    @Override
    public final Object getItem(int position) {
        return getCoupon(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private ItemCoupon getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CouponViewHolder();
            convertView = inflater.inflate(R.layout.award_item_list, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.award_name);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.award_desc);
            viewHolder.expireDateView = (TextView) convertView.findViewById(R.id.expireDate);
            // This view is never given text here; it is only looked up so its color can change
            // with the status.
            viewHolder.dateDescView = (TextView) convertView.findViewById(R.id.date_desc);
            viewHolder.awardLayout = (LinearLayout) convertView.findViewById(R.id.award);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }
        ItemCoupon coupon = getCoupon(position);
        viewHolder.nameView.setText(coupon.getName());
        viewHolder.descView.setText(coupon.getDesc());
        viewHolder.expireDateView.setText(coupon.getExpireDate());
        //------设定优惠券的背景
        switch (status) {
            // Status 0 only swaps the background and leaves the layout's text colors.
            case 0: {
                viewHolder.awardLayout.setBackgroundResource(R.drawable.notuse3);
                break;
            }
            // Status 1 swaps in the used2 background, colors the name with useDirection_color and
            // colors the other three texts with msg_content_color.
            case 1: {
                viewHolder.awardLayout.setBackgroundResource(R.drawable.used2);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.useDirection_color));
                viewHolder.descView.setTextColor(context.getResources().getColor(R.color.msg_content_color));
                viewHolder.dateDescView.setTextColor(context.getResources().getColor(R.color.msg_content_color));
                viewHolder.expireDateView.setTextColor(context.getResources().getColor(R.color.msg_content_color));
                break;
            }
            // Status 3 uses the same text colors as status 1 but the expired2 background.
            case 3: {
                viewHolder.awardLayout.setBackgroundResource(R.drawable.expired2);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.useDirection_color));
                viewHolder.descView.setTextColor(context.getResources().getColor(R.color.msg_content_color));
                viewHolder.dateDescView.setTextColor(context.getResources().getColor(R.color.msg_content_color));
                viewHolder.expireDateView.setTextColor(context.getResources().getColor(R.color.msg_content_color));
                break;
            }
            // Any other code, for example 2, leaves the background and colors as inflated.
            default:
                break;
        }

        return convertView;
    }


    final class CouponViewHolder {
        TextView nameView;
        TextView descView;
        TextView expireDateView;
        TextView dateDescView;
        LinearLayout awardLayout;
    }
}

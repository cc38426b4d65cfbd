/*
 * Feeds a swipeable list of address rows from a list of strings through the swipe library's
 * adapter. The library calls generateView to build each row and fillValues to bind it. Each new
 * row gets its own swipe listener and its own delete-button listener. Both listeners hold this
 * adapter so they can reach the owning activity.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.usercenter.activities.AddressActivity;

import java.util.List;

/**
 * Title: AddressAdapter
 * <p/>
 * Description:  收货地址适配器
 */
public final class AddressAdapter extends BaseSwipeAdapter {

    private List<String> addresses;
    private LayoutInflater inflater;
    /**
     * Package-private so the row listeners in this package can use it as their context.
     */
    AddressActivity activity;

    public AddressAdapter(List<String> addresses, AddressActivity activity) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(activity);
        this.activity=activity;
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, and generateView looks the layout up with it.
        return R.id.swipe;
    }

    @Override
    public final View generateView(int position, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.address_item_list, null);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new AddressSwipeListener(this));
        convertView.findViewById(R.id.delAddress).setOnClickListener(new AddressDeleteClickListener(this));
        return convertView;
    }

    @Override
    public final void fillValues(int position, View convertView) {
    }

    @Override
    public final int getCount() {
        return addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }


}

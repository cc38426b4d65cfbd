/*
 * Lists order records, each row showing order code, date, trade amount, holding types and contract
 * id as plain text. getView inflates a row only when there is no view to recycle, and caches the
 * five text views in a holder stored as the view tag. It overwrites all five texts on each call,
 * so a reused row shows only the current record.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.OrderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: OrderRecordAdapter
 */
public final class OrderRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderRecord> records;



    public OrderRecordAdapter(List<OrderRecord> records, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.records = records == null ? new ArrayList<OrderRecord>() : records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the order itself.
        return position;
    }

    private OrderRecord getRecord(int position) {
        return records.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        OrderRecordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new OrderRecordViewHolder();
            convertView = inflater.inflate(R.layout.order_item_list, null);
            viewHolder.orderCodeView = (TextView) convertView.findViewById(R.id.orderId);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.order_date);
            viewHolder.contractView = (TextView) convertView.findViewById(R.id.contract_number);
            viewHolder.joinDetailView = (TextView) convertView.findViewById(R.id.join_detial);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.amount_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderRecordViewHolder) convertView.getTag();
        }

        OrderRecord record = getRecord(position);
        viewHolder.orderCodeView.setText(record.getOrderCode());
        viewHolder.dateView.setText(record.getDate());
        // Values are bound as returned. By view id, the trade account goes to amount_detail, the
        // own types to join_detial and the contract id to contract_number.
        viewHolder.amountView.setText(record.getTradeAccount());
        viewHolder.joinDetailView.setText(record.getOwnTypes());
        viewHolder.contractView.setText(record.getContractId());
        return convertView;
    }


    final class OrderRecordViewHolder {
        TextView orderCodeView;
        TextView dateView;
        TextView contractView;
        TextView joinDetailView;
        TextView amountView;


    }
}

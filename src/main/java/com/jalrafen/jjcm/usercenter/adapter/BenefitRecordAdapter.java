/*
 * Lists monthly profit records; each row shows date, holding count and type, profit amount, month
 * and a detail link. Rows are recycled through a view holder kept in the view tag. Every bind
 * attaches a fresh click listener to the detail view, which opens the detail screen for that row's
 * record.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.usercenter.activities.BenefitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: BenefitRecordAdapter
 * <p/>
 * Description: 月分润记录适配器
 */
public final class BenefitRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProfitRecord> records;
    /**
     * Package-private because BenefitRecordClickListener uses it to build and start the detail
     * intent.
     */
    BenefitActivity activity;

    public BenefitRecordAdapter(List<ProfitRecord> records, BenefitActivity activity) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        this.records = records == null ? new ArrayList<ProfitRecord>() : records;
        this.activity=activity;
        inflater = LayoutInflater.from(activity);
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
        return position;
    }

    private ProfitRecord getRecord(int position) {
        return records.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        BenefitRecordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BenefitRecordViewHolder();
            convertView = inflater.inflate(R.layout.benefit_item_list, null);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.benefit_date);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.num_type);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.benefit_detail);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.benefit_amount);
            viewHolder.monthView = (TextView) convertView.findViewById(R.id.benefit_month);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BenefitRecordViewHolder) convertView.getTag();
        }

        ProfitRecord record = getRecord(position);
        // Set on every bind, outside the inflate branch, because a recycled row would otherwise
        // open the record it showed before.
        viewHolder.detailView.setOnClickListener(new BenefitRecordClickListener(this,record));
        // Builds the summary text; for example, an own count of 3 and type A gives 持有台数3，选择类型A.
        viewHolder.typeView.setText("持有台数" + record.getOwnCount() + "，选择类型" + record.getOwnType());
        // The units 元 here and 月 below are appended to the raw values, so profit 12.5 shows as
        // 12.5元 and month 6 as 6月.
        viewHolder.amountView.setText(record.getProfit()+"元");
        viewHolder.dateView.setText(record.getDate());
        viewHolder.monthView.setText(record.getMonth() + "月");
        return convertView;
    }


    final class BenefitRecordViewHolder {
        TextView dateView;
        TextView typeView;
        TextView detailView;
        TextView amountView;
        TextView monthView;
    }
}

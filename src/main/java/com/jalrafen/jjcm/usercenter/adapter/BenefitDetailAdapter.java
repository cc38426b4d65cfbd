/*
 * Shows one row per profit detail record, filling product code, own type, profit and profit total
 * into four text views. getView inflates a row only when the list has no view to recycle, and
 * caches the four views in a holder stored as the view's tag. It rebinds all four texts on every
 * call, so a reused row never keeps another record's values.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ProfitRecordDetail;

import java.util.List;

/**
 * Title: BenefitDetailAdapter
 */
public final class BenefitDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProfitRecordDetail> details;


    /**
     * No null check here: getCount calls size on the list, so callers must pass a non-null list.
     */
    public BenefitDetailAdapter(List<ProfitRecordDetail> details, Context context) {
        this.details = details;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return details.size();
    }

    @Override
    public final Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    private ProfitRecordDetail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        BenefitDetailViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BenefitDetailViewHolder();
            convertView = inflater.inflate(R.layout.layout_item_benefit_detail, null);
            // The holder is tagged before its fields are filled. That works because the same
            // object is filled right after and read back later through getTag.
            convertView.setTag(viewHolder);
            viewHolder.productCodeView = (TextView) convertView.findViewById(R.id.productId);
            viewHolder.productTypeView = (TextView) convertView.findViewById(R.id.productType);
            viewHolder.monthProfitView = (TextView) convertView.findViewById(R.id.monthProfit);
            viewHolder.profitTotalView = (TextView) convertView.findViewById(R.id.profitTotal);
        } else {
            viewHolder = (BenefitDetailViewHolder) convertView.getTag();
        }


        ProfitRecordDetail detail = getDetail(position);
        viewHolder.productCodeView.setText(detail.getProductCode());
        viewHolder.productTypeView.setText(detail.getOwnType());
        viewHolder.monthProfitView.setText(detail.getProfit());
        viewHolder.profitTotalView.setText(detail.getProfitTotal());

        return convertView;
    }


    final class BenefitDetailViewHolder {
        TextView productCodeView;
        TextView productTypeView;
        TextView monthProfitView;
        TextView profitTotalView;
    }
}

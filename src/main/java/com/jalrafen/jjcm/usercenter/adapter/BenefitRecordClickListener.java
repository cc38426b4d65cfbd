/*
 * Opens the profit detail screen for one monthly record, passing its record id and month in the
 * intent extras under the keys recordId and month.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.usercenter.activities.BenefitDetailActivity_;

final class BenefitRecordClickListener implements View.OnClickListener {
    final BenefitRecordAdapter adapter;
    final ProfitRecord record;

    BenefitRecordClickListener(BenefitRecordAdapter adapter, ProfitRecord record) {
        this.adapter=adapter;
        this.record=record;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The receiving screen must read the extras under these same key names; renaming either
        // key here breaks that lookup.
        bundle.putString("recordId", record.getRecordId());
        bundle.putString("month", record.getMonth());
        Intent intent = new Intent();
        intent.setClass(adapter.activity, BenefitDetailActivity_.class);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}

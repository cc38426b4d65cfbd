/*
 * Opens an AddressPickerDialog for the branch province and city on WithdrawalActivity, starting
 * from the last choice. It then attaches a CityPickerSelectionListener that stores the new pick on
 * the same activity.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.account.widget.wheelwidget.AddressPickerDialog;

final class CityPickerClickListener implements View.OnClickListener {
    final WithdrawalActivity_ activity;

    CityPickerClickListener(WithdrawalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WithdrawalActivity withdrawalActivity = activity;
        AddressPickerDialog dialog = new AddressPickerDialog(withdrawalActivity);
        // While selectCity still shows the placeholder text, no choice exists yet. The wheel
        // therefore opens on a fixed default province and district instead of the empty province
        // and city fields.
        if (withdrawalActivity.selectCity.getText().toString().equals("省、市")) {
            dialog.loadAddressData("上海市", "闸北区");
        } else {
            dialog.loadAddressData(withdrawalActivity.province,
                    withdrawalActivity.city);
        }
        dialog.show();
        // The listener is assigned after show(); any selection goes to
        // CityPickerSelectionListener, which writes into this same activity.
        dialog.listener = new CityPickerSelectionListener(withdrawalActivity);
    }
}

/*
 * While the city wheel scrolls, enlarges the item at its current position and shrinks the rest;
 * the stored selection is left unchanged, and the adapter is read afresh each time.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget;

import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelScrollListener;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelView;

final class CityScrollListener implements WheelScrollListener {
    final AddressPickerDialog dialog;

    CityScrollListener(AddressPickerDialog addressPickerDialog) {
        dialog = addressPickerDialog;
    }

    @Override
    public final void onScrolled(WheelView wview) {
        AddressPickerDialog.updateTextSizes((String) dialog.cityAdapter.getItemText(wview.getCurrentItem()), dialog.cityAdapter);
    }
}

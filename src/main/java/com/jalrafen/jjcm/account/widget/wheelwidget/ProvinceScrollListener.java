/*
 * While the province wheel scrolls, enlarges the item at its current position and shrinks the
 * others; only ProvinceChangeListener changes the stored province and the city wheel.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget;

import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelScrollListener;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelView;

final class ProvinceScrollListener implements WheelScrollListener {
    final AddressPickerDialog dialog;

    ProvinceScrollListener(AddressPickerDialog addressPickerDialog) {
        dialog = addressPickerDialog;
    }

    @Override
    public final void onScrolled(WheelView wview) {
        AddressPickerDialog.updateTextSizes((String) dialog.provinceAdapter.getItemText(wview.getCurrentItem()), dialog.provinceAdapter);
    }
}

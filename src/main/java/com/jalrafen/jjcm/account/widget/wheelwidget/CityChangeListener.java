/*
 * Keeps the dialog's selected city and code in step with the city wheel and enlarges the centred
 * item, reading cityAdapter afresh because province changes replace it.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget;

import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelChangedListener;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelView;

final class CityChangeListener implements WheelChangedListener {
    final AddressPickerDialog dialog;

    CityChangeListener(AddressPickerDialog addressPickerDialog) {
        dialog = addressPickerDialog;
    }

    @Override
    public final void onChanged(WheelView wview) {
        String newValue = (String) dialog.cityAdapter.getItemText(wview.getCurrentItem());
        dialog.selectedCity = newValue;
        dialog.selectedCityCode = dialog.getCode2(dialog.selectedCity);
        AddressPickerDialog.updateTextSizes(newValue, dialog.cityAdapter);
    }
}

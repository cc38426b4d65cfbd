/*
 * Runs when the province wheel settles on a new item. It stores the province name and code and
 * enlarges that item, then refills the city list for the province and rebuilds the city wheel at
 * its first entry.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget;

import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelChangedListener;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelView;

final class ProvinceChangeListener implements WheelChangedListener {
    final AddressPickerDialog dialog;

    ProvinceChangeListener(AddressPickerDialog addressPickerDialog) {
        dialog = addressPickerDialog;
    }

    @Override
    public final void onChanged(WheelView wheel) {
        String newValue = (String) dialog.provinceAdapter.getItemText(wheel.getCurrentItem());
        dialog.selectedProvince = newValue;
        dialog.selectedProvinceCode = dialog.getCode2(dialog.selectedProvince);
        AddressPickerDialog.updateTextSizes(newValue, dialog.provinceAdapter);

        // A name with no cityMap entry gives null, and updateCityItems then falls back to the
        // default province's list.
        String[] cities = dialog.cityMap.get(newValue);
        dialog.updateCityItems(cities);

        // A fresh adapter starts with empty itemViews and highlights index 0, matching the wheel
        // position set below.
        dialog.cityAdapter = dialog.new StringWheelAdapter(dialog.context, dialog.cityItems, 0, dialog.selectedTextSize, dialog.normalTextSize);
        dialog.cityWheel.setVisibleItems(5);
        dialog.cityWheel.setViewAdapter(dialog.cityAdapter);
        dialog.cityWheel.setCurrentItem(0);
    }
}

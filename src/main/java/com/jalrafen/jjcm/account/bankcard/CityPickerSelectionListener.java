/*
 * Stores an address picked in AddressPickerDialog on WithdrawalActivity. The label becomes
 * "province、city", and the names and codes go into fields that later calls read.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.account.widget.wheelwidget.AddressPickerDialog;

final class CityPickerSelectionListener implements AddressPickerDialog.OnAddressSelectedListener {
    final WithdrawalActivity activity;

    CityPickerSelectionListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddressSelected(String province, String city,
                                        String provinceCode, String cityCode) {
        activity.selectCity.setText(province + "、" + city);
        new StringBuilder("省").append(province).append("  ").append(provinceCode).append("---------市")
                .append(city).append("   ").append(cityCode);
        // province and city seed the next picker opening in CityPickerClickListener. provinceCode
        // and cityCode are what initActionBar sends as bankProvinceCode and bankCityCode.
        activity.province = province;
        activity.city = city;
        activity.provinceCode = provinceCode;
        activity.cityCode = cityCode;
    }
}

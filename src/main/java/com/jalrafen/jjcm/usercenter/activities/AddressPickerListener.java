/*
 * Receives the province, city, region and zipcode chosen in an address picker dialog, and copies
 * the province and city into the held AddressDetailActivity.
 */
package com.jalrafen.jjcm.usercenter.activities;

final class AddressPickerListener implements com.jalrafen.jjcm.account.widget.wheelwidget.AddressPickerDialog.OnAddressSelectedListener
{
    AddressPickerListener(AddressDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAddressSelected(String province, String city, String region, String zipcode)
    {
        // Province and city are joined by one space, so province P and city C show as "P C". A
        // null part shows as the text null. Region and zipcode are ignored.
        activity.locationText.setText((new StringBuilder(String.valueOf(province))).append(" ").append(city).toString());
        activity.province = province;
        activity.city = city;
    }

    final AddressDetailActivity activity;
}

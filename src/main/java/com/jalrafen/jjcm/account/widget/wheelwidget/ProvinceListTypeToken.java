/*
 * Subclassing TypeToken keeps the List<Province> type argument at runtime, so Gson can build
 * Province objects from the JSON array.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget;

import com.google.gson.reflect.TypeToken;
import com.jalrafen.jjcm.account.model.Province;

import java.util.List;

/**
 * gson.fromJson 获取的数据结构
 */
final class ProvinceListTypeToken extends TypeToken<List<Province>> {
    final AddressPickerDialog dialog;

    ProvinceListTypeToken(AddressPickerDialog addressPickerDialog) {
        dialog = addressPickerDialog;
    }
}

/*
 * Builds a month-and-year picker inside an ActionDialog. The labels' tags hold the current values
 * as Integers: PickerClickListener changes them through the arrow buttons, and PickConfirmListener
 * reads them on confirm and passes them to the DatePickListener. The dialog is returned so the
 * caller can check whether it is still showing.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.form.DialogCancelButton;
import com.zenbevio.secure.form.DialogConfirmButton;
import com.zenbevio.secure.form.PickerView;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;

import java.util.Locale;

public final class ExpiryPickerDialog {
    /**
     * Text and tag are always set together; the rest of the picker reads the value from the tag,
     * never from the text.
     */
    static void setMonthText(TextView monthLabel, int month) {
        monthLabel.setText(String.format(Locale.getDefault(), Strings.MONTH_FORMAT, new Object[]{Integer.valueOf(month)}));
        monthLabel.setTag(Integer.valueOf(month));
    }

    static void setYearText(TextView yearLabel, int year) {
        yearLabel.setText(new StringBuilder().append(year).toString());
        yearLabel.setTag(Integer.valueOf(year));
    }

    public static Dialog showExpiryPicker(Context context, int year, int month, DatePickListener listener) {
        ActionDialog dialog = new ActionDialog(context);
        View view = new PickerView(context);

        TextView monthLabel = (TextView) view.findViewById(ResourceIds.MONTH_TEXT);
        TextView yearLabel = (TextView) view.findViewById(ResourceIds.YEAR_TEXT);

        setYearText(yearLabel, year);
        setMonthText(monthLabel, month);

        // A single listener serves all four arrows and tells them apart by view id.
        PickerClickListener pickerListener = new PickerClickListener(context, monthLabel, yearLabel);
        view.findViewById(ResourceIds.MONTH_NEXT).setOnClickListener(pickerListener);
        view.findViewById(ResourceIds.MONTH_PREV).setOnClickListener(pickerListener);
        view.findViewById(ResourceIds.YEAR_NEXT).setOnClickListener(pickerListener);
        view.findViewById(ResourceIds.YEAR_PREV).setOnClickListener(pickerListener);

        // Cancel is added before confirm, so it comes first in the bar; it only dismisses the
        // picker, without calling the listener.
        dialog.addButton(new DismissListener(dialog), Strings.CANCEL, new DialogCancelButton(context));
        dialog.addButton(new PickConfirmListener(listener, yearLabel, monthLabel, dialog),
                Strings.CONFIRM, new DialogConfirmButton(context));
        dialog.layoutButtons();
        dialog.setMessage(Strings.EXPIRY_PICKER_TITLE);

        dialog.addContent(view);
        dialog.show();
        return dialog;
    }
}

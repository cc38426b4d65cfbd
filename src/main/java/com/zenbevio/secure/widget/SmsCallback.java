/*
 * Connects SmsReceiver to a text field: it converts message text, then fills the field.
 */
package com.zenbevio.secure.widget;

public interface SmsCallback {
    void setTextIfEmpty(String str);

    String convertText(String str);
}

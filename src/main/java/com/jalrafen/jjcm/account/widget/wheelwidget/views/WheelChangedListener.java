package com.jalrafen.jjcm.account.widget.wheelwidget.views;

/**
 * Told when the wheel's current item changes.
 */
public interface WheelChangedListener {
    void onChanged(WheelView wheel);
}

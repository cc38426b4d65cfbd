package com.jalrafen.jjcm.account.widget.wheelwidget.views;

/**
 * Told on every step while the wheel is dragged.
 */
public interface WheelScrollListener {
    void onScrolled(WheelView wheel);
}

/*
 * Five-second countdown that ticks once per second and keeps the owner's nextText label showing
 * the seconds left. When time runs out, the label shows 0 and the activity exits on its own.
 */
package com.jalrafen.jjcm.joinus;

import android.os.CountDownTimer;

final class OrderFormSuccessCountdownTimer extends CountDownTimer {
    private final OrderFormSuccessActivity owner;

    OrderFormSuccessCountdownTimer(OrderFormSuccessActivity owner) {
        super(5000, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so a tick at 4999 ms left shows 4.
        owner.nextText.setText("确定 (" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public final void onFinish() {
        owner.nextText.setText("确定 (" + 0 + "s)");
        owner.exitActivity();
    }
}

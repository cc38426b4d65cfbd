/*
 * Counts down 60 seconds, ticking every 500 ms, and forwards ticks and the finish to an optional
 * CountdownListener. A finished flag, true from construction until startCountdown and set again by
 * onFinish, lets callers poll whether the countdown is running.
 */
package com.zenbevio.secure.widget;

import android.os.CountDownTimer;

public final class ResendTimer extends CountDownTimer {

    CountdownListener callback;
    private boolean finished;

    public static boolean isFinished(ResendTimer timer) {
        return timer.finished;
    }

    public final void startCountdown() {
        this.finished = false;
        super.start();
    }

    @Override
    public final void onFinish() {
        this.finished = true;
        if (this.callback != null) {
            this.callback.onFinish();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Ticks that arrive after finish, or while no listener is attached, are dropped.
        if (this.callback != null && !this.finished) {
            this.callback.onTick(millisUntilFinished);
        }
    }

    private ResendTimer() {
        super(60000, 500);
        this.callback = null;
        this.finished = true;
    }

    ResendTimer(byte useless) {
        this();
    }
}

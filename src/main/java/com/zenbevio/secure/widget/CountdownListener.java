package com.zenbevio.secure.widget;

/**
 * Receives the ticks and the end of a ResendTimer.
 */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}

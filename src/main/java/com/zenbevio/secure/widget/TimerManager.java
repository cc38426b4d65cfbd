/*
 * Keeps one TimerManager per view id in a static map. Each one owns a ResendTimer and the listener
 * to attach to it; setCallback moves the listener onto the current timer, and resetTimer swaps in
 * a fresh one.
 */
package com.zenbevio.secure.widget;

import android.util.SparseArray;

public final class TimerManager {
    private static SparseArray instances = new SparseArray();
    private CountdownListener callback = null;
    public ResendTimer timer = new ResendTimer((byte) 0);

    public static synchronized TimerManager getInstance(int viewId) {
        if (instances.get(viewId) == null) {
            instances.put(viewId, new TimerManager());
        }
        return (TimerManager) instances.get(viewId);
    }

    /**
     * Detaches the listener from the old timer so its later ticks are dropped. The new timer gets
     * the listener, and onFinish is called at once, marking it finished and notifying the listener
     * without starting it.
     */
    public final void resetTimer() {
        ResendTimer resendTimer = this.timer;
        resendTimer.callback = null;
        resendTimer = new ResendTimer((byte) 0);
        this.timer = resendTimer;
        resendTimer.callback = this.callback;
        this.timer.onFinish();
    }

    public final void setCallback(CountdownListener cb) {
        this.callback = cb;
        if (this.timer != null) {
            ResendTimer resendTimer = this.timer;
            resendTimer.callback = cb;
        }
    }

    private TimerManager() {
    }

    public static synchronized void clearInstances() {
        instances.clear();
    }
}

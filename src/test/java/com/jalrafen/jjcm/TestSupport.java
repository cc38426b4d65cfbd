/*
 * Polls for background work: idles the main looper, checks a condition and sleeps 20 ms, for up to
 * 10 s of real time.
 */
package com.jalrafen.jjcm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for the app's background work: runs the main looper until a condition holds. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * The condition is checked at least once even if the time is already up. Errors thrown by the
     * condition become AssertionError, and the timeout's own AssertionError passes through
     * unwrapped.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

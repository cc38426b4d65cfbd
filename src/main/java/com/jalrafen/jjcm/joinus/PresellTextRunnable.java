/*
 * Deferred call that shows the text captured at construction as a toast through PresellActivity_'s
 * showToast.
 */
package com.jalrafen.jjcm.joinus;

final class PresellTextRunnable implements Runnable {
    private final PresellActivity_ activity;
    private final String text;

    PresellTextRunnable(PresellActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.showToast(text);
    }
}

package com.jalrafen.jjcm.joinus;

/**
 * Defers the parent's showToast(message) until run, holding both references until then.
 */
final class MessageRunnable implements Runnable {
    private final OrderFormFirstActivity_ activity;
    private final String message;

    MessageRunnable(OrderFormFirstActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.superShowToast(message);
    }
}

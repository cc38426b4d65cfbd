/*
 * Performs the delayed refresh: it swaps the owner's totals for progress bars, then starts the
 * background join-in count fetch.
 */
package com.jalrafen.jjcm.joinus;

final class PresellFormDelayRunnable implements Runnable {
    private final PresellFormHandler owner;

    PresellFormDelayRunnable(PresellFormHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.setLoading(false);
        owner.owner.fetchJoinInCount();
    }
}

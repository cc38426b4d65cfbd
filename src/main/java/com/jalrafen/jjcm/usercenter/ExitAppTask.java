/*
 * Runnable that the update dialog posts with a delay when cancel is pressed on a forced update;
 * running it ends the process with System.exit(0).
 */
package com.jalrafen.jjcm.usercenter;

final class ExitAppTask implements Runnable {
    final UpdateDialogFragment dialog;

    ExitAppTask(final UpdateDialogFragment updateDialogFragment) {
        dialog = updateDialogFragment;
    }

    @Override
    public final void run() {
        System.exit(0);
    }
}

package com.zenbevio.secure.dialog;

/**
 * Told how the CardVerifier dialog ended: confirmed with the extra fields, or cancelled.
 */
public interface VerifyCallback {
    void onConfirm();

    void onCancel();
}

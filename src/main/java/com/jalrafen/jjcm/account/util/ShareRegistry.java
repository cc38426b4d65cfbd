package com.jalrafen.jjcm.account.util;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Remembers the picker dialog built last, without keeping it alive.
 */
public final class ShareRegistry {

    static WeakReference<Dialog> current;

    public static void register(Dialog dialog) {
        current = new WeakReference<Dialog>(dialog);
    }
}

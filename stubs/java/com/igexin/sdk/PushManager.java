// Plain stand-in for the Getui push SDK (com.igexin.sdk), not served and not rebuilt: initialize()
// starts no push service, so nothing arrives from outside (a test can send the Getui broadcast to the
// app's receiver itself).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}

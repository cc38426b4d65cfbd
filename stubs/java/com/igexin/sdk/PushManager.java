// Plain stand-in for the Getui push SDK (com.igexin.sdk), not served and not rebuilt: initialize()
// only records the context; no push service runs, so nothing is delivered from outside (a test
// can send the Getui broadcast to the app's receiver itself).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private Context context;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isInitialized() {
        return context != null;
    }
}

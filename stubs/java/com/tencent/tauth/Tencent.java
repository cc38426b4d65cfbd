// Plain stand-in for the Tencent QQ open SDK (com.tencent.tauth), not served and not rebuilt: no QQ
// client exists here, so every share answers the listener with a "not installed" error, as the
// SDK does when QQ is missing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }
}

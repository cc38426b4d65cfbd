package com.jalrafen.jjcm.account.lianlianzhifu;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.secure.SecurePayer;

/**
 * Hands an order JSON to the payment SDK. The SDK's result comes back to the handler as a Message
 * with what == 1 and the result JSON text as obj.
 */
public final class LianlianPayLauncher {

    public boolean pay(String content, Handler handler, Activity activity) {
        return new SecurePayer().pay(content, handler, 1, activity, false);
    }
}

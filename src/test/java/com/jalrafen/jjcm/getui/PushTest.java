/*
 * Checks that exactly one receiver, a PushReceiver, is registered for the app's Getui broadcast
 * action. It then sends a data message (action 10001 with JSON payload bytes plus task and message
 * ids) and a client-id message (action 10002). Only the registration is asserted; the two sends
 * pass as long as handling them on the main looper does not throw.
 */
package com.jalrafen.jjcm.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jalrafen.jjcm.getui.service.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's receiver is registered for the Getui broadcast and takes both messages (data and client id). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void theReceiverTakesTheDataAndTheClientIdMessages() {
        Intent data = new Intent("com.igexin.sdk.action.jjcm");
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", "{\"msg\":\"新的进展\"}".getBytes());
        extras.putString("taskid", "t1");
        extras.putString("messageid", "m1");
        data.putExtras(extras);
        // Robolectric matches the intent against the filters of registered receivers, so this
        // lists everything that would get the broadcast.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(data);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof PushReceiver);

        RuntimeEnvironment.getApplication().sendBroadcast(data);
        Intent cid = new Intent("com.igexin.sdk.action.jjcm").putExtra("action", 10002).putExtra("clientid", "cid-1");
        RuntimeEnvironment.getApplication().sendBroadcast(cid);
        // The broadcasts are delivered on the main looper, and idling it runs both queued
        // deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Builds the certification result screen straight from an intent carrying a type extra, checks its
 * message, then clicks confirm. The screen must finish and start the main activity. Runs after a
 * login against the stub server.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.bankcard.CertificationSuccessActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The certification result page shows the outcome and goes home. */
@RunWith(RobolectricTestRunner.class)
public class CertificationSuccessTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void showsSuccessAndGoesHome() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        // The type extra picks which outcome the page shows. The tied-card test expects the
        // binding flow to start this page with type 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationSuccessActivity_.class).putExtra("type", 1);
        CertificationSuccessActivity_ activity = Robolectric.buildActivity(CertificationSuccessActivity_.class, intent).setup().get();
        assertEquals("恭喜您，实名认证成功", ((TextView) activity.findViewById(R.id.txt)).getText().toString());

        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
        // getNextStartedActivity removes the recorded intent, so only the first activity started
        // after the click is compared.
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

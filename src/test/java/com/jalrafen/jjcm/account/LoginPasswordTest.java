/*
 * Walks through changing the login password, starting from the security centre. The row click must
 * start the modify screen, which is then built from that very intent. The test asks for an SMS
 * code, reads it back from the stub server's state, fills in the ID digits and a new password, and
 * confirms. It then checks the password stored on the server once the screen finishes.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.login.ModifyLoginPswdActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The login password is changed from the security centre with an SMS code and the ID digits. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void changesTheLoginPassword() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        SecurityCenterActivity_ center = Robolectric.buildActivity(SecurityCenterActivity_.class).setup().get();
        center.findViewById(R.id.login_pwd).performClick();
        // This intent is reused to build the next screen, so whatever extras the security centre
        // adds reach it as they would in the app.
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(ModifyLoginPswdActivity_.class.getName(), intent.getComponent().getClassName());

        final ModifyLoginPswdActivity_ activity = Robolectric.buildActivity(ModifyLoginPswdActivity_.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.pinmodify_phone)).setText("13800138000");
        activity.findViewById(R.id.pinmodify_get_verifycode).performClick();
        // The code exists only after the stub server has handled the send request, which happens
        // off the test thread. Reading it earlier would give null.
        TestSupport.waitUntil(() -> StubServer.state().lastSmsCode("13800138000") != null);
        ((EditText) activity.findViewById(R.id.pinmodify_verifycode)).setText(StubServer.state().lastSmsCode("13800138000"));
        ((EditText) activity.findViewById(R.id.pinmodify_id_pswd)).setText("31002X");
        ((EditText) activity.findViewById(R.id.pinmodify_pswd)).setText("newlogin99");
        activity.findViewById(R.id.pinmodify_confirm).performClick();

        TestSupport.waitUntil(activity::isFinishing);
        // Reads the server-side user record rather than the UI, so the change must have reached
        // the stub and been accepted.
        assertEquals("newlogin99", AccountTestSupport.user("13800138000").get("password").getAsString());
    }
}

/*
 * Tests the forgot-password flow from the login screen. openReset opens the reset screen through
 * the login link and types the phone. requestCode from RegisterTest fetches the SMS code from
 * StubServer, and submit fills the code, the ID-number tail and the new password before
 * confirming. The success case then logs in through LoginTest.logIn with the new password, against
 * the same server state.
 */
package com.jalrafen.jjcm.login;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static com.jalrafen.jjcm.login.LoginTest.logIn;
import static com.jalrafen.jjcm.login.LoginTest.next;
import static com.jalrafen.jjcm.login.LoginTest.openLogin;
import static com.jalrafen.jjcm.login.RegisterTest.requestCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseConfigureResponseActivity;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Reset the login password from the login screen's forgot-password link, then log in. */
@RunWith(RobolectricTestRunner.class)
public class ResetLoginPasswordTest {
    /**
     * A registered account whose stored password is abc12345 after reset, as the wrong-ID test
     * asserts.
     */
    static final String PHONE = "13800138000";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        LoginTest.resetState();
    }

    static ModifyLoginPswdActivity_ openReset(String phone) {
        openLogin().findViewById(R.id.login_forget_pin).performClick();
        ModifyLoginPswdActivity_ reset = next(ModifyLoginPswdActivity_.class);
        ((EditText) reset.findViewById(R.id.pinmodify_phone)).setText(phone);
        return reset;
    }

    static void submit(ModifyLoginPswdActivity_ reset, String code, String idTail, String password) {
        ((EditText) reset.findViewById(R.id.pinmodify_verifycode)).setText(code);
        ((EditText) reset.findViewById(R.id.pinmodify_id_pswd)).setText(idTail);
        ((EditText) reset.findViewById(R.id.pinmodify_pswd)).setText(password);
        reset.findViewById(R.id.pinmodify_confirm).performClick();
    }

    @Test
    public void resetsThePasswordAndLogsInWithTheNewOne() {
        final ModifyLoginPswdActivity_ reset = openReset(PHONE);
        String code = requestCode(reset, R.id.pinmodify_get_verifycode, PHONE);
        // 31002X is accepted as the ID tail for PHONE; 123456 in the next test is refused.
        submit(reset, code, "31002X", "newpass999");
        // The reset screen finishes and starts BaseConfigureResponseActivity, whose title extra
        // carries the success text.
        waitUntil(() -> reset.isFinishing());
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseConfigureResponseActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("重置登录密码成功", result.getStringExtra(BaseConfigureResponseActivity.EXTRA_TITLE));

        // A fresh login screen shows that the server now accepts the new password.
        final LoginActivity_ login = openLogin();
        logIn(login, PHONE, "newpass999");
        waitUntil(() -> login.isFinishing() && UserPreferences.isLogin());
    }

    @Test
    public void wrongIdDigitsShowTheServersMessage() {
        ModifyLoginPswdActivity_ reset = openReset(PHONE);
        String code = requestCode(reset, R.id.pinmodify_get_verifycode, PHONE);
        submit(reset, code, "123456", "newpass999");
        waitUntil(() -> "身份证号后六位不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password kept its old value after the refusal.
        assertEquals("abc12345", StubServer.state().user(PHONE).get("password").getAsString());
    }

    @Test
    public void unregisteredPhoneIsOfferedRegistration() {
        ModifyLoginPswdActivity_ reset = openReset("13311112222");
        // The unknown number gets a dialog instead of a code. Its right-hand button opens
        // registration with the number carried over, without spaces.
        reset.findViewById(R.id.pinmodify_get_verifycode).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_operation_right).performClick();
        RegisterActivity_ register = next(RegisterActivity_.class);
        assertEquals("13311112222", ((EditText) register.findViewById(R.id.register_phone)).getText().toString());
    }
}

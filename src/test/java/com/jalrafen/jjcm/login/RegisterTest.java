/*
 * Tests registration reached from the login screen's register link, reusing LoginTest's helpers
 * and reset. requestCode presses a send-code button and waits until StubServer has stored an SMS
 * code for the phone, then returns that code. fill types the code with the password and invite
 * code and presses confirm, and confirmInviteCode accepts the dialog that follows. The
 * reset-password tests also use requestCode, passing their own button id.
 */
package com.jalrafen.jjcm.login;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static com.jalrafen.jjcm.login.LoginTest.next;
import static com.jalrafen.jjcm.login.LoginTest.openLogin;
import static com.jalrafen.jjcm.login.LoginTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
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

/** Registration opened from the login screen's register-now link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The phone number that openRegister types into each form it opens.
     */
    static final String PHONE = "13512345678";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        LoginTest.resetState();
    }

    static String requestCode(android.app.Activity screen, int buttonId, final String phone) {
        screen.findViewById(buttonId).performClick();
        // The code is read from the server's record rather than from the screen, so the test can
        // type exactly the code that was sent.
        waitUntil(() -> StubServer.state().lastSmsCode(phone) != null);
        return StubServer.state().lastSmsCode(phone);
    }

    static void fill(RegisterActivity_ register, String code, String password, String invite, boolean accept) {
        ((EditText) register.findViewById(R.id.register_verifycode)).setText(code);
        ((EditText) register.findViewById(R.id.register_pswd)).setText(password);
        ((EditText) register.findViewById(R.id.register_broadcast_code)).setText(invite);
        ((CheckBox) register.findViewById(R.id.register_accept_cb)).setChecked(accept);
        register.findViewById(R.id.register_confirm).performClick();
    }

    static void confirmInviteCode() {
        // The dialog shows asynchronously after confirm; its right-hand button accepts the invite
        // code.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_operation_right).performClick();
    }

    RegisterActivity_ openRegister(LoginActivity_ login) {
        login.findViewById(R.id.login_register_now).performClick();
        // The link starts RegisterActivity_, which is taken here through LoginTest.next.
        RegisterActivity_ register = next(RegisterActivity_.class);
        ((EditText) register.findViewById(R.id.register_phone)).setText(PHONE);
        return register;
    }

    @Test
    public void newUserRegistersWithInviteCodeAndSmsCode() {
        final LoginActivity_ login = openLogin();
        final RegisterActivity_ register = openRegister(login);
        // The field shows the number grouped 3-4-4 with spaces.
        assertEquals("135 1234 5678", ((EditText) register.findViewById(R.id.register_phone)).getText().toString());
        String code = requestCode(register, R.id.register_get_verifycode, PHONE);
        fill(register, code, "newpass123", "JJ0001", true);
        confirmInviteCode();
        // Both the register and login screens finish once registration logs the user in.
        waitUntil(() -> register.isFinishing() && login.isFinishing());
        // The server stored the invite code against the new user.
        assertEquals("JJ0001", StubServer.state().user(PHONE).get("invitedBy").getAsString());
        assertTrue(UserPreferences.isLogin());
        assertEquals(MainActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formIsCheckedInOrderBeforeSending() {
        RegisterActivity_ register = openRegister(openLogin());
        // Each call breaks one rule, in the order the form checks them: a 5-digit code, a
        // 7-character password, a 3-character invite code, then the unchecked agreement; all other
        // fields stay valid.
        fill(register, "12345", "newpass123", "", true);
        waitUntil(() -> "手机号或验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        fill(register, "123456", "newpass", "", true);
        waitUntil(() -> "密码设置为8~16位数字，字母或两者组合".equals(ShadowToast.getTextOfLatestToast()));
        fill(register, "123456", "newpass123", "JJ1", true);
        waitUntil(() -> "推广码设置为6位数字，字母或两者组合".equals(ShadowToast.getTextOfLatestToast()));
        fill(register, "123456", "newpass123", "", false);
        waitUntil(() -> "请勾选同意《蓝海科技用户注册协议》".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the register endpoint nor the phone lookup endpoint was called.
        assertEquals(0, requests("open/v1/register") + requests("open/v1/queryPhoneNumber"));
    }

    @Test
    public void unknownInviteCodeShowsTheServersMessageAndStops() {
        RegisterActivity_ register = openRegister(openLogin());
        String code = requestCode(register, R.id.register_get_verifycode, PHONE);
        fill(register, code, "newpass123", "ZZ9999", true);
        confirmInviteCode();
        waitUntil(() -> "推广码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused invite code, no register request was made and no user exists for
        // PHONE.
        assertEquals(0, requests("open/v1/register"));
        assertEquals(null, StubServer.state().user(PHONE));
    }

    @Test
    public void codeForARegisteredPhoneIsRefusedByTheServer() {
        RegisterActivity_ register = openRegister(openLogin());
        ((EditText) register.findViewById(R.id.register_phone)).setText("13800138000");
        register.findViewById(R.id.register_get_verifycode).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The send-code button is enabled again after the refusal, and no code was stored for that
        // number.
        waitUntil(() -> register.findViewById(R.id.register_get_verifycode).isEnabled());
        assertEquals(null, StubServer.state().lastSmsCode("13800138000"));
    }
}

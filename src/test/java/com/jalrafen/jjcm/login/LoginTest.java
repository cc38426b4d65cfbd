/*
 * Tests the login screen as CommonUtils.redirectToLogin opens it, against StubServer. The server
 * starts once per class, and its data and the static login preferences are reset before each test.
 * The static helpers are shared with the registration and reset-password tests: next takes the
 * next started activity from the application, logIn fills and submits the form, and requests
 * counts recorded calls by path suffix.
 */
package com.jalrafen.jjcm.login;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.EditText;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The login screen as CommonUtils.redirectToLogin opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        resetState();
    }

    /** Fresh stand-in data and fresh login preferences (UserPreferences keeps them statically). */
    public static void resetState() {
        StubServer.reset();
        // The static field is cleared before init, so init builds fresh preferences for this
        // test's application instead of keeping the previous test's.
        UserPreferences.sharedPreferences = null;
        UserPreferences.init(RuntimeEnvironment.getApplication());
    }

    public static <T extends Activity> T next(Class<T> type) {
        // Read from the application's shadow, because these screens are started from helpers
        // rather than from an activity; getNextStartedActivity removes the intent, so each started
        // screen can be taken only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static LoginActivity_ openLogin() {
        CommonUtils.redirectToLogin();
        return next(LoginActivity_.class);
    }

    static void logIn(LoginActivity_ login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pswd)).setText(password);
        login.findViewById(R.id.login_ahead).performClick();
    }

    static int requests(String endpoint) {
        int n = 0;
        // Iterates over an array copy of the request list, and matches each record's path by
        // suffix, so callers may pass a path without its leading part.
        for (java.util.Map<String, String> r : StubServer.state().requests.toArray(new java.util.Map[0])) {
            if (r.get("path").endsWith(endpoint)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void logsInAndOpensTheMainTabs() {
        final LoginActivity_ login = openLogin();
        // the bar shows the screen's own title, not the app's label beside it
        assertEquals(0, login.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        logIn(login, "13800138000", "abc12345");
        // Login completes asynchronously; the test waits for the screen to finish before checking
        // preferences and the started activity.
        waitUntil(() -> login.isFinishing());
        assertTrue(UserPreferences.isLogin());
        assertEquals("13800138000", UserPreferences.getPhoneNumber());
        assertEquals(MainActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompleteOrMalformedInputIsRefusedBeforeSending() {
        LoginActivity_ login = openLogin();
        logIn(login, "13800138000", "");
        waitUntil(() -> "请将信息填写完整".equals(ShadowToast.getTextOfLatestToast()));
        // A 10-digit phone number is refused as malformed.
        logIn(login, "1380013800", "abc12345");
        waitUntil(() -> "手机号或密码有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // The 7-character password produces the same message as the previous case, so the test
        // waits for the toast count to rise instead of for text that already matches.
        final int shown = ShadowToast.shownToastCount();
        logIn(login, "13800138000", "abc1234");
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("手机号或密码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached open/v1/login.
        assertEquals(0, requests("open/v1/login"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity_ login = openLogin();
        logIn(login, "13800138000", "wrong1234");
        // The message comes from the server's answer; the screen stays open and no session is
        // saved.
        waitUntil(() -> "密码错误，您还可以尝试5次".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserPreferences.isLogin());
        assertTrue(!login.isFinishing());
    }
}

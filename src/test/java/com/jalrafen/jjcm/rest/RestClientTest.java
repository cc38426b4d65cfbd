/*
 * Checks the rules every REST call depends on, against the StubServer. Login stores a sid in the
 * cookie preferences, and later clients send it with a SHA-256 signature of the body. A 401 logs
 * the user out and opens login, and a C_999 answer from a worker thread is toasted on the main
 * thread. setUp resets server state and clears the cookie preferences before each test so no
 * session carries over. client() builds a fresh RestClient with the UI error handler each time,
 * and Calls counts which ResponseDispatcher callback ran, if any.
 */
package com.jalrafen.jjcm.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.login.LoginActivity_;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.utils.UserPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The rules every REST job rests on: session cookie and body signature, 401, C_999, dispatch. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    /**
     * The application context and its cookie preferences, where RestClient keeps sid and other
     * cookie values.
     */
    private Context app;
    private SharedPreferences cookies;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        StubServer.reset();
        app = ApplicationContext.getInstance();
        cookies = app.getSharedPreferences("cookie", 0);
        // The clear is committed synchronously so no sid from an earlier test is sent.
        cookies.edit().clear().commit();
    }

    private RestClient client() {
        RestClient client = new RestClient(app);
        // The 401 and C_999 tests rely on this handler for the logout, the login screen and the
        // toast.
        client.setRestErrorHandler(UiRestErrorHandler.getInstance(app));
        return client;
    }

    /**
     * Counts callbacks so a test can tell success, error, or neither apart.
     */
    private static final class Calls implements ResponseCallback {
        int success, error;

        @Override
        public void onSuccess() {
            success++;
        }

        @Override
        public void onError() {
            error++;
        }
    }

    @Test
    public void loginSessionIsKeptAcrossClientsAndEveryBodyIsSigned() throws Exception {
        PostData login = new PostData();
        login.put("phone", "13800138000");
        login.put("password", "abc12345");
        Calls calls = new Calls();
        // Login succeeds once, and dispatch calls onSuccess exactly once.
        ResponseDispatcher.dispatch(client().login(login), calls);
        assertEquals(1, calls.success);
        String sid = cookies.getString("sid", null);
        assertTrue(sid != null && !sid.isEmpty());

        // A new client (as each screen makes) sends the stored session with the signed body.
        RestBean<LoginResultBean> me = client().refreshUser(new PostData());
        assertEquals("C_000", me.getCode());
        assertEquals("10001", me.getData().getUser().getUserId());
        // The server keeps the last request for each endpoint name, with its cookie header and raw
        // body.
        Map<String, String> sent = StubServer.state().lastRequest("refreshUser");
        String cookie = sent.get("cookie");
        // The cookie starts with device, version name, version code and signature, and the session
        // id follows later.
        assertTrue(cookie, cookie.startsWith("device=android;vn=1.0.0;vc=42;signature="));
        assertTrue(cookie, cookie.contains("sid=" + sid + ";"));
        String signature = cookie.split("signature=")[1].split(";")[0];
        // The signature is hex SHA-256 of the exact UTF-8 body; comparing as BigIntegers ignores
        // leading zeros and letter case.
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(sent.get("body").getBytes("UTF-8"));
        assertEquals(new BigInteger(1, sha), new BigInteger(signature, 16));

        // A wrong password is an answer with another code: neither callback runs.
        login.put("password", "wrong1234");
        calls = new Calls();
        RestBean<LoginResultBean> refused = client().login(login);
        ResponseDispatcher.dispatch(refused, calls);
        assertEquals("C_505", refused.getCode());
        assertEquals(0, calls.success + calls.error);
    }

    @Test
    public void unauthorizedAnswerLogsOutAndOpensLogin() {
        // After setUp no sid is stored, so although the login flag is set, refreshUser gets the
        // unauthorized answer.
        UserPreferences.setHasLogin(true);
        Calls calls = new Calls();

        RestBean<LoginResultBean> me = client().refreshUser(new PostData());
        ResponseDispatcher.dispatch(me, calls);

        // A 401 gives a null bean, and dispatch treats null as an error, calling onError once.
        assertNull(me);
        assertEquals(1, calls.error);
        assertFalse(UserPreferences.isLogin());
        // The login screen is started from the application context, not from an activity.
        Intent next = shadowOf(ApplicationContext.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void c999AnswerFromABackgroundCallIsToastedOnTheMainThread() throws Exception {
        // A stale "signature" cookie saved from an earlier answer follows the real one, so the
        // server refuses the signature with C_999.
        cookies.edit().putString("signature", "0").commit();
        // Carries the bean from the worker thread back to the test thread.
        final AtomicReference<RestBean> answer = new AtomicReference<RestBean>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                answer.set(client().getBanner(new PostData()));
            }
        });
        worker.start();
        // Waiting is capped at 10 seconds, and the isAlive check then proves the call actually
        // returned.
        worker.join(10000);

        assertFalse(worker.isAlive());
        assertEquals("C_999", answer.get().getCode());
        // The toast reaches the main looper later, so the test polls for it instead of reading it
        // at once.
        TestSupport.waitUntil(() -> "签名校验失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

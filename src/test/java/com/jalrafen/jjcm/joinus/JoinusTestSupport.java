package com.jalrafen.jjcm.joinus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** Shared steps of the join-us tests: a fresh stand-in, a logged-in user, the type rows. */
final class JoinusTestSupport {
    private JoinusTestSupport() {
    }

    /** Logs in through RestClient and stores the result the way the login screen does. */
    static void freshLogin(String phone, String password) {
        StubServer.reset();
        Context app = RuntimeEnvironment.getApplication();
        UserPreferences.init(app);
        PostData data = new PostData();
        data.put("phone", phone);
        data.put("password", password);
        RestBean<LoginResultBean> bean = new RestClient(app).login(data);
        if (bean == null || !"C_000".equals(bean.getCode())) {
            throw new AssertionError("login failed: " + bean);
        }
        UserPreferences.saveLoginInfo(bean.getData());
        UserPreferences.setHasLogin(true);
    }

    /** Lets delayed work (debounce, animations, layout) run. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses "+" of the number picker in row {@code row} of the type list {@code times} times. */
    static void plus(ListView list, int pickerId, int row, int times) {
        ViewGroup picker = (ViewGroup) list.getChildAt(row).findViewById(pickerId);
        View plus = picker.getChildAt(2);
        for (int i = 0; i < times; i++) {
            plus.performClick();
        }
    }
}

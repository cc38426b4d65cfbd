package com.jalrafen.jjcm.joinus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrafen.jjcm.usercenter.UcTest;

import java.time.Duration;

/** Shared steps of the join-us tests: a fresh stand-in, a logged-in user, the type rows. */
final class JoinusTestSupport {
    private JoinusTestSupport() {
    }

    /** Fresh stand-in data and a user logged in the way the login screen does it. */
    static void freshLogin(String phone, String password) {
        UcTest.fresh();
        UcTest.login(phone, password);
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

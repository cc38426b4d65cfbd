package com.jalrafen.jjcm.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared steps of the user-centre tests: log in as the login screen does, open screens, read lists. */
public final class UcTest {
    private UcTest() {
    }

    /** Fresh stand-in data and no session left over from an earlier test (the preferences are static). */
    public static void fresh() {
        StubServer.reset();
        if (UserPreferences.sharedPreferences != null) {
            UserPreferences.clearAll();
        }
    }

    /** Logs in against the stand-in and keeps the session the way LoginSuccessCallback does. */
    public static void login(String phone, String password) {
        PostData data = new PostData();
        data.put("phone", phone);
        data.put("password", password);
        RestBean<LoginResultBean> bean = new RestClient(RuntimeEnvironment.getApplication()).login(data);
        UserPreferences.saveLoginInfo(bean.getData());
        UserPreferences.setHasLogin(true);
    }

    /** The app from its main tabs, switched to the user-centre tab. */
    public static MainActivity_ userCentre() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.tabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks entry i of the user-centre operation grid. */
    public static void clickGrid(Activity main, int i) {
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.usercenter_operation_gridview);
        grid.performItemClick(null, i, i);
    }

    /** Starts the activity the given one just asked to start, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The list of a coupon tab. */
    public static AutoXListView<?> listOf(com.jalrafen.jjcm.usercenter.AwardFragment fragment) {
        return fragment.listView;
    }

    /** The rows of an AutoXListView once its first load is shown. */
    public static ListView rows(final AutoXListView<?> list, final int atLeast) {
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        ListView lv = list.getListView();
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 3000);
        return lv;
    }

    /** A finger drag up over the list, which scrolls it to its end. */
    public static void dragUp(ListView lv) {
        long t = android.os.SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 2900, 0));
        for (int y = 2800; y >= 0; y -= 100) {
            lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        lv.requestLayout();
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 3000);
        lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, 0, 0));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of row i's view with the given id. */
    public static String rowText(ListView lv, int i, int id) {
        View row = lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
        return text(row, id);
    }

    public static void clickRow(AdapterView<?> lv, int i) {
        lv.performItemClick(null, i, i);
    }
}

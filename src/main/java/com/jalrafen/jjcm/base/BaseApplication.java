package com.jalrafen.jjcm.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BaseActionBarActivity adds itself on create and removes itself on
 * destroy) so the app can close them all on exit.
 */
public class BaseApplication extends Application {
    public static List<Activity> activities = new ArrayList<Activity>();

    /**
     * Ends the app: finishes every activity still open and forgets them.
     */
    public void exit() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

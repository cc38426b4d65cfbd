/*
 * Static helpers that check a phone number's length, send the user to the login screen, build
 * click listeners that open another activity, and hide the soft keyboard.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.login.LoginActivity_;

public final class CommonUtils {

    public static final boolean isPhoneNumber(final String str) {
        // Only the length is tested: any 11 characters pass, including non-digits, and null gives
        // false.
        return str != null && str.length() == 11;
    }

    /**
     * Shows a prompt toast, then starts the login activity from the application context.
     */
    public static void redirectToLogin() {
        if (!StringUtils.isEmpty("请先登录")) {
            ToastUtils.showToast(ApplicationContext.getInstance(), "请先登录");
        }
        Intent intent = new Intent();
        // NEW_TASK is required when an activity is started from a non-activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(ApplicationContext.getInstance(), LoginActivity_.class);
        ApplicationContext.getInstance().startActivity(intent);
    }


    public static View.OnClickListener createClickListener(Activity activity, Class<? extends Activity> activityClass, boolean finish) {
        // Shortcut that passes no extras bundle and no follow-up runnable.
        return createClickListener(activity, activityClass, null, finish, null);
    }

    public static View.OnClickListener createClickListener(Activity activity, Class<? extends Activity> activityClass, Bundle bundle, boolean finish, Runnable afterRunnable) {
        // The arguments are passed in a different order from this method's parameters: bundle,
        // runnable, then finish.
        ActivityJumpClickListener listener = new ActivityJumpClickListener(activity, activityClass, bundle, afterRunnable, finish);
        return listener;
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus; then there is no window token and
        // nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }
}

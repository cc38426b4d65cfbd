/*
 * Base fragment that sets up REST error handling, keeps its title across recreation and passes
 * back presses into an optional nested FragmentHost. The most recently attached activity is held
 * in a static field shared by all instances, so the static showToast works without a fragment
 * reference. onDetach clears that field only when that activity is going away. handleBackPressed
 * returns true when it consumed the press, which lets the host activity's onBackPressed decide
 * between popping and exiting.
 */
package com.jalrafen.jjcm.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.utils.ToastUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.rest.spring.annotations.RestService;

/**
 * 基础fragment
 */
@EFragment
public class BaseFragment extends Fragment {

    private static final boolean debugEnabled = AppConstants.debugEnabled;
    /**
     * Static, so every BaseFragment shares it, and each onAttach overwrites it with the latest
     * activity.
     */
    private static Activity attachedActivity;
    private String title;
    private FragmentHost fragmentStack;
    /**
     * Built from BaseFragment itself, so every subclass gets the same tag.
     */
    protected String tag = AppConstants.buildTag(BaseFragment.class);
    @RestService
    public ApiClient restClient;
    @Bean
    public AuthRestErrorHandler restErrorHandler;

    // default APIClient Error Handler = RestErrorHandler
    @AfterInject
    public void initRestErrorHandler() {
        // Runs after AndroidAnnotations injection, so both fields are set; calls through
        // restClient then report errors to restErrorHandler.
        restClient.setRestErrorHandler(restErrorHandler);
    }

    public final ActionBar getActionBarCompat() {
        // Returns null when the fragment is detached or its activity is not an AppCompatActivity;
        // otherwise returns that activity's support bar, which may itself be null.
        FragmentActivity supportActivity = getActivity();
        if (supportActivity != null) {
            if (supportActivity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) supportActivity;
                return appCompatActivity.getSupportActionBar();
            } else
                return null;
        } else {
            return null;
        }
    }

    /**
     * 数据刷新中
     */
    public static boolean isRefreshing() {
        // Fixed values; because these three methods are static, a subclass can only hide them with
        // its own static methods, not override them.
        return false;
    }

    /**
     * 是否显示ActionBar
     */
    public static boolean isActionBarVisible() {
        return true;
    }

    /**
     * 是否全屏
     */
    public static boolean isFullscreen() {
        return false;
    }

    public BaseFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onAttach");
        attachedActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onCreate");
        // Lets this fragment add items to the activity's options menu.
        this.setHasOptionsMenu(true);
        this.setMenuVisibility(true);
        // title is read back under the "title" key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            if (fragmentStack != null)
                fragmentStack.restoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onActivityCreated");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onStop");
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        // Clears the shared activity only if it is still this one and it is finishing or being
        // recreated; a fragment leaving a live activity keeps it set, so other fragments can still
        // show toasts.
        if (activity != null && attachedActivity == activity
                && (activity.isFinishing() || activity.isChangingConfigurations()))
            attachedActivity = null;
        super.onDetach();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onDestroy");
    }

    public static void showToast(final String message) {
        // Drops the message silently when no activity is recorded.
        if (attachedActivity != null) {
            ToastUtils.showToast(attachedActivity, message);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onSaveInstanceState");
        // Written under the same key that onCreate reads.
        outState.putString("title", title);
        if (fragmentStack != null)
            fragmentStack.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onConfigurationChanged");
    }

    public final boolean handleBackPressed() {
        if (debugEnabled)
            new StringBuilder().append(tag).append("-onBackPressed");
        // Returns false when there is no nested stack or it holds only its root, so the caller
        // handles the press. Otherwise the nested top fragment gets the first chance, recursively.
        // If it declines, it is popped and true is returned; for example, with two nested
        // fragments and a top that declines, one pop happens and the result is true.
        if (fragmentStack != null) {
            if (fragmentStack.fragments.size() <= 1) {
                return false;
            } else if (fragmentStack.getCurrentFragment().handleBackPressed()) {
                return true;
            } else {
                fragmentStack.popFragment();
                return true;
            }
        }
        return false;
    }
}

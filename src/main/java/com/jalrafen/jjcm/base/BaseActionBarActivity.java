/*
 * Base activity that builds a custom action bar and keeps itself in BaseApplication.activities
 * from onCreate to onDestroy. It also sends the back key through an optional FragmentHost.
 * onCreate reads the ShowActionBar extra, inflates the bar when wanted, creates the loading dialog
 * and restores any existing fragment stack. Subclasses call initFragmentStack before pushFragment,
 * which throws otherwise. The final onBackPressed pops fragments until one is left, then
 * exitActivity runs the default back action. REST results, toasts and the loading dialog are moved
 * to the UI thread by the AndroidAnnotations @UiThread annotation.
 */
package com.jalrafen.jjcm.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.widget.LoadingDialog;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

@EActivity
public class BaseActionBarActivity extends AppCompatActivity {
    private static final boolean debugEnabled = AppConstants.debugEnabled;
    /**
     * Intent extra key read in onCreate: false skips building the custom bar, and a missing key
     * keeps showActionBar's initial true.
     */
    public static String SHOW_ACTION_BAR_KEY = "ShowActionBar";

    /**
     * Views of the inflated custom bar; all stay null until initActionBar runs.
     */
    public View backContainer;
    public TextView titleView;
    public TextView rightText;
    public TextView rightButtonText;
    public View rightContainer;
    /**
     * Replaced in onCreate by AppConstants.buildTag, which adds a prefix and cuts the result to 50
     * characters.
     */
    public String tag = getClass().getSimpleName();
    public boolean showActionBar = true;

    protected BaseApplication appContext;

    /**
     * Null until initFragmentStack runs; while null, a back press just exits and pushFragment
     * throws.
     */
    protected FragmentHost fragmentStack;

    public LoadingDialog loadingDialog;

    @RestService
    public ApiClient restClient;

    @Bean
    public AuthRestErrorHandler restErrorHandler;

    // default APIClient Error Handler = RestErrorHandler
    @AfterInject
    protected void initRestErrorHandler() {
        // AndroidAnnotations calls this after injecting both fields, so neither is null here;
        // calls made through restClient then report errors to restErrorHandler.
        restClient.setRestErrorHandler(restErrorHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionBar
        if (getIntent() != null)
            showActionBar = getIntent().getBooleanExtra(SHOW_ACTION_BAR_KEY, showActionBar);
        // A non-null titleView means the bar is already built; a theme without an action bar makes
        // getSupportActionBar null, so nothing is inflated and the bar views stay null.
        if (showActionBar && this.titleView == null && getSupportActionBar() != null) {
            initActionBar();
        }
        // Throws ClassCastException unless the application class extends BaseApplication.
        appContext = (BaseApplication) getApplication();
        tag = AppConstants.buildTag(this.getClass());
        loadingDialog = new LoadingDialog(this);
        // The contains check keeps one entry per instance in the shared list; onDestroy removes it
        // again.
        if (!BaseApplication.activities.contains(this)) {
            if (debugEnabled)
                new StringBuilder("addActivityToManager, name = ").append(this.getClass().getSimpleName());
            BaseApplication.activities.add(this);
        }
        // Restores only when a stack already exists at this point; a stack created later by
        // initFragmentStack starts empty.
        if (savedInstanceState != null && fragmentStack != null)
            fragmentStack.restoreState(savedInstanceState);
    }

    protected void onStackPushed() {
    }

    protected void onStackPopped() {
    }

    @UiThread
    public void handleRestResult(final RestBean bean) {
        // A toast appears only for a non-null bean whose code is not "C_000" and whose message is
        // non-empty; for example, code "E_1" with an empty msg shows nothing.
        if (bean != null) {
            if (!bean.getCode().equals("C_000")) {
                if (!StringUtils.isEmpty(bean.getMsg())) {
                    showToast(bean.getMsg());
                }
            }
        }
    }

    @UiThread
    public void showToast(final String message) {
        ToastUtils.showToast(ApplicationContext.getInstance(), message);
    }

    public void setActionBarTitle(final String acTitle, final String acRightText, final boolean showBack) {
        // Shows the bar even if ShowActionBar was false and builds the custom view on first use;
        // an empty acRightText hides the right container, any other value fills it.
        getSupportActionBar().show();
        if (this.titleView == null) {
            initActionBar();
        }
        if (showBack) {
            backContainer.setVisibility(View.VISIBLE);
        } else {
            backContainer.setVisibility(View.GONE);
        }
        titleView.setText(acTitle);
        if (StringUtils.isEmpty(acRightText)) {
            rightContainer.setVisibility(View.GONE);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
            rightText.setText(acRightText);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void initActionBar() {
        // Swaps the default bar content for the actionbar_home layout, with no elevation, no
        // default title and the custom view stretched to full size.
        ActionBar mActionbar = this.getSupportActionBar();
        mActionbar.setElevation(0);
        mActionbar.setDisplayShowHomeEnabled(true);
        // Set custom ActionBar
        LayoutInflater inflator = LayoutInflater.from(this);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View mCustomView = inflator.inflate(R.layout.actionbar_home, null);
        this.backContainer = mCustomView.findViewById(R.id.actionbar_back_container);
        // The back area finishes the activity directly and never reaches onBackPressed or the
        // fragment stack.
        backContainer.setOnClickListener(new BackClickListener(this));
        this.titleView = (TextView) mCustomView.findViewById(R.id.actionbar_home_tv_title);
        this.rightText = (TextView) mCustomView.findViewById(R.id.actionbar_home_tv_right);
        this.rightContainer = mCustomView.findViewById(R.id.actionbar_home_tv_right_container);
        // Same view id as rightText, so both fields point to one TextView.
        this.rightButtonText = (TextView) mCustomView.findViewById(R.id.actionbar_home_tv_right);
        mActionbar.setCustomView(mCustomView, params);
        mActionbar.setDisplayShowCustomEnabled(true);
        mActionbar.setDisplayShowTitleEnabled(false);
        // AppCompat hosts the custom view in a Toolbar; zeroing its content insets lets the view
        // start at the left edge instead of after the default inset.
        Toolbar parent = (Toolbar) mActionbar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

    protected final void initFragmentStack() {
        // A second call keeps the existing stack and its fragments.
        if (fragmentStack == null) {
            FragmentManager fm = this.getSupportFragmentManager();
            // First open a fragment stack.
            fragmentStack = new FragmentHost(this, fm);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseApplication.activities.contains(this)) {
            BaseApplication.activities.remove(this);
        }
    }

    // onBackPressed or if the back button is pressed.
    @Override
    public final void onBackPressed() {
        // The order matters. With no stack, or only the root fragment, the activity leaves.
        // Otherwise the top fragment may consume the press, and only if it declines is it popped.
        // For example, with three fragments and a top that returns false, one pop leaves two.
        if (fragmentStack == null) {
            exitActivity();
        } else if (fragmentStack.fragments.size() <= 1) {
            exitActivity();
        } else if (fragmentStack.getCurrentFragment().handleBackPressed()) {
            // do nothing.
        } else {
            fragmentStack.popFragment();
        }
    }

    /**
     * Calls the superclass back action directly, because this class's final onBackPressed would go
     * through the fragment stack again.
     */
    public void exitActivity() {
        super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (debugEnabled)
            new StringBuilder("onRestoreInstanceState-savedInstanceState=").append(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The stack's state goes into outState here and returns through savedInstanceState in
        // onCreate, where it is restored only if the stack exists by then.
        if (debugEnabled)
            new StringBuilder("onSaveInstanceState-outState=").append(outState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        if (fragmentStack != null)
            fragmentStack.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Return the last custom non-configuration instance set
     */
    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }

    /**
     * Called by the system, as part of destroying an activity due to a
     * configuration change, when it is known that a new instance will
     * immediately be created for the new configuration.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void pushFragment(Class<? extends BaseFragment> clazz, String title, Bundle args) {
        // Pushes with the stack's own enter and exit animations.
        if (fragmentStack == null)
            throw new IllegalStateException("stack is null");
        fragmentStack.pushFragment(clazz, title, args, fragmentStack.enterAnimation, fragmentStack.exitAnimation);
        // Schedule the pending operations of the stack
        if (fragmentStack.pendingOperations != null && !fragmentStack.pendingOperations.isEmpty()) {
            fragmentStack.handler.removeCallbacks(fragmentStack.executeRunnable);
            fragmentStack.handler.post(fragmentStack.executeRunnable);
        }
    }

    /**
     * loadingDialog is created in onCreate, so showLoading and hideLoading must not be called
     * before it.
     */
    @UiThread
    public void showLoading() {
        loadingDialog.show();
    }


    @UiThread
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}

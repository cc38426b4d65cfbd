/*
 * Extends LoginActivity to bind its views, attach listeners and move annotated work onto the right
 * threads. onCreate points the static OnViewChangedNotifier at this instance's notifier. Every
 * setContentView overload then fires onViewChanged, which looks up fields by id and wires
 * listeners. UI methods are posted to the main thread through UiThreadExecutor, and the login
 * routine is queued on BackgroundExecutor. The posted runnables reach the superclass code through
 * the static runSuper entry points and the private superX methods.
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.format.PhoneInputFormatter;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

  /**
   * Holds this activity's view listeners; notifyViewChanged on it is what calls onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Entry points for the posted tasks, which run the superclass implementations.
  static void runSuperShowLoading(LoginActivity_ activity) {
    activity.superShowLoading();
  }

  static void runSuperHandleRestResult(LoginActivity_ activity, RestBean bean) {
    activity.superHandleRestResult(bean);
  }

  static void runSuperShowToast(LoginActivity_ activity, String message) {
    activity.superShowToast(message);
  }

  static void runSuperHideLoading(LoginActivity_ activity) {
    activity.superHideLoading();
  }

  static void runSuperShowLockDialog(LoginActivity_ activity) {
    activity.superShowLockDialog();
  }

  static void runSuperInitActionBar(LoginActivity_ activity) {
    activity.superInitActionBar();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The swap makes registerOnViewChangedListener(this) attach to this instance's notifier.
    // super.onCreate calls setContentView, so view binding happens inside it before the previous
    // notifier is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The REST fields are assigned before super.onCreate, so they exist before any view is bound
    // or any click can start a request.
    restErrorHandler = UiRestErrorHandler.getInstance(this);
    restClient = new RestClient(this);
    // Runs after restErrorHandler is assigned, since initRestErrorHandler comes after it.
    init_();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_() {
    initRestErrorHandler();
  }

  @Override
  public View findViewById(int id) {
    // Delegates to the Activity lookup and serves as the HasViews lookup used by onViewChanged.
    return super.findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the layout is installed, so the id lookups in onViewChanged find the new
    // views; the other two overloads follow the same order.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout has no view with that id, which is why some listeners
    // below are guarded.
    phoneInput = ((EditText) hasViews.findViewById(R.id.login_phone));
    pswdInput = ((EditText) hasViews.findViewById(R.id.login_pswd));
    pswdShowIcon = ((ImageView) hasViews.findViewById(R.id.login_pswd_show));
    aheadButton = hasViews.findViewById(R.id.login_ahead);
    registerView = hasViews.findViewById(R.id.login_register);
    forgetPinView = ((TextView) hasViews.findViewById(R.id.login_forget_pin));
    registerNowView = ((TextView) hasViews.findViewById(R.id.login_register_now));
    if (pswdShowIcon != null) {
      pswdShowIcon.setOnClickListener(new LoginClickListener(this));
    }
    if (forgetPinView != null) {
      forgetPinView.setOnClickListener(new ForgetPinClickListener(this));
    }
    if (aheadButton != null) {
      aheadButton.setOnClickListener(new AheadClickListener(this));
    }
    if (registerView != null) {
      registerView.setOnClickListener(new RegisterClickListener(this));
    }
    if (registerNowView != null) {
      registerNowView.setOnClickListener(new RegisterClickListener(this));
    }
    // phoneInput, pswdInput and registerView are used without null checks from here on, so the
    // login layout must contain them.
    PhoneInputFormatter.bind(phoneInput);
    phoneInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
    pswdInput.setOnFocusChangeListener(new LoginPswdFocusListener(this));
    pswdInput.addTextChangedListener(new LoginPswdTextWatcher(this));
    Intent intent = getIntent();
    // With no extras, or no "fromGuide" key, fromGuide keeps its current value of false.
    if ((intent != null) && (intent.getExtras() != null)) {
      fromGuide = intent.getExtras().getBoolean("fromGuide", fromGuide);
    }
    // The register entry is shown only when the screen was opened from the guide.
    if (fromGuide) {
      registerView.setVisibility(View.VISIBLE);
    } else {
      registerView.setVisibility(View.GONE);
    }
    forgetPinView = ((TextView) findViewById(R.id.login_forget_pin));
    // underline the link text
    forgetPinView.getPaint().setFlags(8);
  }

  @Override
  public final void handleRestResult(final RestBean restBean) {
    // Safe to call from the background login routine: the runnable runs the superclass handler on
    // the main thread with no delay.
    UiThreadExecutor.runTask("", new BeanResultRunnable(this, restBean), 0L);
  }

  @Override
  public final void showToast(final String message) {
    UiThreadExecutor.runTask("", new MessageRunnable(this, message), 0L);
  }

  @Override
  public final void showLoading() {
    UiThreadExecutor.runTask("", new ActivityTaskRunnable(this), 0L);
  }

  @Override
  public final void hideLoading() {
    // Like the other UI overrides, this only posts work; the loader disappears once the main
    // thread runs the posted runnable.
    UiThreadExecutor.runTask("", new ActivityFinishRunnable(this), 0L);
  }

  @Override
  final void showLockDialog() {
    UiThreadExecutor.runTask("", new LoginUiRunnable(this), 0L);
  }

  @Override
  final void initActionBar() {
    // Calling initActionBar, from a click or elsewhere, only queues the login routine; the two
    // empty strings are passed to the task as they stand.
    BackgroundExecutor.execute(new LoginBackgroundTask(this, "", ""));
  }

  /**
   * These private calls exist because only code inside this class can invoke super methods on this
   * instance; the static runSuper methods expose them to the runnables.
   */
  private void superShowLoading() {
    super.showLoading();
  }

  private void superHandleRestResult(RestBean bean) {
    super.handleRestResult(bean);
  }

  private void superShowToast(String message) {
    super.showToast(message);
  }

  private void superHideLoading() {
    super.hideLoading();
  }

  private void superShowLockDialog() {
    super.showLockDialog();
  }

  private void superInitActionBar() {
    super.initActionBar();
  }
}

/*
 * Extends RegisterActivity to bind the registration screen's views and move annotated work onto
 * the right threads. onCreate registers with this instance's OnViewChangedNotifier, runs the
 * superclass onCreate, and then installs the layout, which fires onViewChanged to bind fields,
 * attach listeners and set up verification-code sending. Toast, loading, result handling and
 * showInviteConfirm are posted to the main thread. checkInviteAndRegister and submitRegister are
 * queued on BackgroundExecutor. Each posted task reaches the superclass through a static runSuper
 * entry point and a private superX method, because only this class can call super on the instance.
 */
package com.jalrafen.jjcm.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.format.PhoneInputFormatter;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.UiVerifyCodeSender;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity implements HasViews, OnViewChangedListener
{
  /**
   * onViewChanged is called from this instance's notifier; the setContentView overrides call it
   * directly.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Entry points for the posted tasks, which run the superclass implementations.
  static void runSuperShowLoading(RegisterActivity_ activity) {
    activity.superShowLoading();
  }

  static void runSuperHandleRestResult(RegisterActivity_ activity, RestBean bean) {
    activity.superHandleRestResult(bean);
  }

  static void runSuperShowToast(RegisterActivity_ activity, String message) {
    activity.superShowToast(message);
  }

  static void runSuperShowInviteConfirm(RegisterActivity_ activity, String phone, String pswd, String verifyCode) {
    activity.superShowInviteConfirm(phone, pswd, verifyCode);
  }

  static void runSuperHideLoading(RegisterActivity_ activity) {
    activity.superHideLoading();
  }

  static void runSuperCheckInviteAndRegister(RegisterActivity_ activity, String phone, String pswd, String verifyCode) {
    activity.superCheckInviteAndRegister(phone, pswd, verifyCode);
  }

  static void runSuperSubmitRegister(RegisterActivity_ activity, String phone, String pswd, String verifyCode) {
    activity.superSubmitRegister(phone, pswd, verifyCode);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier makes registerOnViewChangedListener(this) attach to it, and the
    // previous static notifier is restored after the superclass onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The client and error handler must exist before super.onCreate and before any listener can
    // trigger a request.
    this.restErrorHandler = UiRestErrorHandler.getInstance(this);
    this.restClient = new RestClient(this);
    init_();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier swap is undone. Binding still happens because the
    // overrides notify the instance field, but superclass onCreate code runs before any view field
    // is filled.
    setContentView(R.layout.activity_register);
  }

  private void init_() {
    initRestErrorHandler();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notification follows the layout change, so every id lookup in onViewChanged sees the new
    // views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // No lookup is checked for null. Every field used below, including inviteCodeEdit,
    // acceptPrincipleView, pswdShowView and confirmView, must exist in activity_register.
    this.phoneEdit = ((EditText)hasViews.findViewById(R.id.register_phone));
    this.verifyCodeEdit = ((EditText)hasViews.findViewById(R.id.register_verifycode));
    this.getVerifyCodeView = ((TextView)hasViews.findViewById(R.id.register_get_verifycode));
    this.pswdEdit = ((EditText)hasViews.findViewById(R.id.register_pswd));
    this.pswdToastView = hasViews.findViewById(R.id.register_toast_pswd);
    this.pswdShowView = ((ImageView)hasViews.findViewById(R.id.register_pswd_show));
    this.inviteCodeEdit = ((EditText)hasViews.findViewById(R.id.register_broadcast_code));
    this.acceptContainer = hasViews.findViewById(R.id.register_accept_container);
    this.acceptCheckBox = ((CheckBox)hasViews.findViewById(R.id.register_accept_cb));
    this.acceptPrincipleView = ((TextView)hasViews.findViewById(R.id.register_accept_principle));
    this.confirmView = hasViews.findViewById(R.id.register_confirm);

    // RegisterPhoneTextWatcher is attached to the invite-code field, and a separate watcher
    // observes the verification code.
    this.inviteCodeEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
    this.verifyCodeEdit.addTextChangedListener(new RegisterVerifyCodeTextWatcher(this));

    this.acceptPrincipleView.setOnClickListener(new RegisterProtocolClickListener(this));

    // The phone field is prefilled from the inherited phoneNumber before PhoneInputFormatter is
    // bound, the reverse of the reset screen's order.
    this.phoneEdit.setText(this.phoneNumber);
    this.pswdShowView.setOnClickListener(new RegisterPswdVisibilityListener(this));
    PhoneInputFormatter.bind(this.phoneEdit);
    this.phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
    this.verifyCodeEdit.setOnFocusChangeListener(new RegisterVerifyCodeFocusListener(this));
    this.pswdEdit.setOnFocusChangeListener(new RegisterPswdFocusListener(this));
    this.pswdEdit.addTextChangedListener(new RegisterPswdTextWatcher(this));
    // Uses the application context, mode 0 and no callback, where the reset screen passes 1 and a
    // ToggleCallback.
    UiVerifyCodeSender.create(ApplicationContext.getInstance()).init(this.getVerifyCodeView, this.phoneEdit, 0, null);
    // The submit listener is attached last, after every other field listener and the code sender
    // are in place.
    this.confirmView.setOnClickListener(new RegisterSubmitClickListener(this));
  }

  @Override
  public final void handleRestResult(final RestBean restBean) {
    // Callable from the background register tasks; the superclass handler runs on the main thread
    // with no delay.
    UiThreadExecutor.runTask("", new RegisterRestCallbackRunnable(this, restBean), 0L);
  }

  @Override
  public final void showToast(final String message) {
    UiThreadExecutor.runTask("", new RegisterToastRunnable(this, message), 0L);
  }

  @Override
  public final void showLoading() {
    UiThreadExecutor.runTask("", new RegisterShowLoadingRunnable(this), 0L);
  }

  @Override
  public final void hideLoading() {
    // Only posts the hide, so the loader stays until the main thread runs the runnable.
    UiThreadExecutor.runTask("", new RegisterHideLoadingRunnable(this), 0L);
  }

  @Override
  final void showInviteConfirm(final String phone, final String pswd, final String verifyCode) {
    // Despite the runnable's name, this work is posted to the main thread, with the phone,
    // password and code captured for the superclass method.
    UiThreadExecutor.runTask("", new RegisterBackgroundRunnable(this, phone, pswd, verifyCode), 0L);
  }

  @Override
  final void checkInviteAndRegister(final String phone, final String pswd, final String verifyCode) {
    // The invite check and registration run on a background executor with the arguments captured;
    // the two empty strings are passed to the task as they stand.
    BackgroundExecutor.execute(new RegisterBackgroundTask(this, "", "", phone, pswd, verifyCode));
  }

  @Override
  final void submitRegister(final String phone, final String pswd, final String verifyCode) {
    // Queued like checkInviteAndRegister, so the superclass submitRegister never runs on the main
    // thread.
    BackgroundExecutor.execute(new SubmitRegisterTask(this, "", "", phone, pswd, verifyCode));
  }

  /**
   * Private super-calls, exposed only through the static runSuper methods so the posted tasks can
   * run the superclass code.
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

  private void superShowInviteConfirm(String phone, String pswd, String verifyCode) {
    super.showInviteConfirm(phone, pswd, verifyCode);
  }

  private void superHideLoading() {
    super.hideLoading();
  }

  private void superCheckInviteAndRegister(String phone, String pswd, String verifyCode) {
    super.checkInviteAndRegister(phone, pswd, verifyCode);
  }

  private void superSubmitRegister(String phone, String pswd, String verifyCode) {
    super.submitRegister(phone, pswd, verifyCode);
  }
}

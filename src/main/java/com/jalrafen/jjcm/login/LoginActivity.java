/*
 * Runs the login screen. It reads the phone and password fields, checks them locally, and sends
 * the login request off the main thread. It then branches on the response code and hands the
 * response to ResponseDispatcher with a LoginSuccessCallback. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy, so finishLogin can close it while it
 * is alive. The pswdVisible flag is shared between the eye-icon toggle and the password field's
 * display. The fromGuide flag is shared between intent handling in LoginActivity_ and the action
 * bar setup in onCreateOptionsMenu.
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.StringUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@EActivity
public class LoginActivity extends BaseActionBarActivity
{
  @ViewById(R.id.login_phone)
  EditText phoneInput;
  @ViewById(R.id.login_pswd)
  EditText pswdInput;
  @ViewById(R.id.login_pswd_show)
  ImageView pswdShowIcon;
  @ViewById(R.id.login_ahead)
  View aheadButton;
  @ViewById(R.id.login_register)
  View registerView;
  @ViewById(R.id.login_forget_pin)
  TextView forgetPinView;
  @ViewById(R.id.login_register_now)
  TextView registerNowView;
  /**
   * Flipped by each tap on the eye icon; true means the password field shows plain text and the
   * open-eye icon.
   */
  boolean pswdVisible;
  /**
   * Overwritten from the "fromGuide" intent extra in LoginActivity_.onViewChanged. It decides the
   * action bar's right label and target, and whether registerView is visible.
   */
  boolean fromGuide = false;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered before the layout is set and removed in onDestroy, so tagged exit events are only
    // delivered while the activity exists.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_login);
  }

  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread for events posted with the tag "update_login_exit"; an event
   * whose visible flag is false leaves the screen open.
   */
  @Subscriber(mode=ThreadMode.MAIN, tag="update_login_exit")
  private void finishLogin(LoginExitEvent event) {
    if (event.visible)
      finish();
  }

  @Click({R.id.login_pswd_show, R.id.login_ahead, R.id.login_register, R.id.login_forget_pin})
  final void onViewClicked(View view)
  {
    switch (view.getId()) {
    case R.id.login_pswd_show:
    	this.pswdVisible = (!this.pswdVisible);
	    // HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
	    // masks them, chosen from the flag just flipped.
	    this.pswdInput.setTransformationMethod(this.pswdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    	this.pswdShowIcon.setImageResource(
	    		this.pswdVisible ? R.mipmap.visual_eye : R.mipmap.gone_eye);
	    // Puts the caret back at the end of the typed password after the display mode changes.
	    this.pswdInput.setSelection(this.pswdInput.getText().length());
	    break;
    case R.id.login_ahead:
    	// The login_ahead button starts the login routine; despite its name, initActionBar here
    	// validates input and sends the login request.
    	initActionBar();
    	break;
    case R.id.login_register:
    case R.id.login_register_now:
    	startActivity(new Intent(this, RegisterActivity_.class));
    	break;
    case R.id.login_forget_pin:
    	startActivity(new Intent(this, ModifyLoginPswdActivity_.class));
    }
  }

  /**
   * Queued on a background executor by LoginActivity_, so the blocking restClient.login call stays
   * off the main thread. The toast and loading calls it makes are posted back to the UI thread by
   * that subclass.
   */
  @Background
  void initActionBar() {
    // Every space is removed, not just the ends, so "138 0000 0000" becomes "13800000000" before
    // the empty and phone-number checks.
    String str1 = this.phoneInput.getText().toString().trim().replace(" ", "");
    // The password is sent untrimmed, but the length rule below uses the trimmed value: " 1234567
    // " has trimmed length 7 and is rejected.
    String str2 = this.pswdInput.getText().toString();
    if ((StringUtils.isEmpty(str1)) || (StringUtils.isEmpty(str2))) {
      showToast("请将信息填写完整");
    }
    else if (CommonUtils.isPhoneNumber(str1) && (str2.trim().length() >= 8)) {
      showLoading();
      PostData data = new PostData();
      data.put("phone", str1);
      data.put("password", str2);
      RestBean<LoginResultBean> restBean = this.restClient.login(data);
      // Only a non-null response whose code is not "C_000" and whose message is non-empty enters
      // this block; anything else goes straight to hiding the loader and dispatching.
      if ((restBean != null) && (!restBean.getCode().equals("C_000")) && (!StringUtils.isEmpty(restBean.getMsg())))
      {
        // Code "701013" just shows the server message, "C_507" opens the lock warning dialog, and
        // every other code goes to handleRestResult.
        if (restBean.getCode().equals("701013"))
          showToast(restBean.getMsg());
        else if (restBean.getCode().equals("C_507"))
          showLockDialog();
        else
          handleRestResult(restBean);
      }
      // Reached for every request outcome, including after the error branches above, so the loader
      // is always hidden and the dispatcher always sees the response, even when it is null.
      hideLoading();
      ResponseDispatcher.dispatch(restBean, new LoginSuccessCallback(this, restBean));
    }
    else {
      showToast("手机号或密码有误，请重新输入");
    }
  }

  /**
   * Posted to the main thread, because the background login routine calls it and dialogs must be
   * built on the UI thread.
   */
  @UiThread
  void showLockDialog() {
    ConfirmDialog dialog = new ConfirmDialog(this, "知道了", "找回密码", (byte)0);
    dialog.setupView("您的密码已连续输错5次，连续输错6次，您的帐号将被锁定一小时。", false);
    // LoginForgotPswdListener receives both the activity and the dialog, so it can react to the
    // "找回密码" (recover password) button and dismiss the dialog.
    dialog.listener = new LoginForgotPswdListener(this, dialog);
    dialog.show();
  }

  /**
   * Runs the base exit handling first, then opens MainActivity_ with a right-in, left-out
   * transition.
   */
  public final void exitActivity() {
    super.exitActivity();
    startActivity(new Intent(this, MainActivity_.class));
    overridePendingTransition(R.anim.right_in, R.anim.left_out);
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    // Uses the title "登录" (log in). The right button reads "进去逛逛" (look around) when the screen
    // was opened from the guide and "注册" (register) otherwise; the third argument is !fromGuide.
    setActionBarTitle("登录", this.fromGuide ? "进去逛逛" : "注册", !this.fromGuide);
    // Back always leads to MainActivity_. The right button leads to MainActivity_ when opened from
    // the guide and to RegisterActivity_ otherwise.
    this.backContainer.setOnClickListener(CommonUtils.createClickListener(this, MainActivity_.class, true));
    if (this.fromGuide)
      this.rightContainer.setOnClickListener(CommonUtils.createClickListener(this, MainActivity_.class, true));
    else {
      this.rightContainer.setOnClickListener(CommonUtils.createClickListener(this, RegisterActivity_.class, false));
    }
    return super.onCreateOptionsMenu(menu);
  }
}

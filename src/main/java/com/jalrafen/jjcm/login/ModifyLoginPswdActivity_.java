/*
 * Extends ModifyLoginPinActivity to bind the password-reset screen's views and move annotated work
 * onto the right threads. onCreate registers with this instance's OnViewChangedNotifier, runs the
 * superclass onCreate, and then installs the layout, which fires onViewChanged to bind fields and
 * attach focus, text and click listeners. UI methods, including initActionBar here, are posted to
 * the main thread through UiThreadExecutor. submitPinModify is queued on BackgroundExecutor. Each
 * posted runnable reaches the superclass code through a static runSuper entry point and a private
 * superX method.
 */
package com.jalrafen.jjcm.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public final class ModifyLoginPswdActivity_ extends ModifyLoginPinActivity implements HasViews, OnViewChangedListener {

	/**
	 * onViewChanged is called from this instance's notifier, not from the static one swapped in
	 * during onCreate.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	// Entry points for the posted tasks, which run the superclass implementations.
	static void runSuperShowLoading(ModifyLoginPswdActivity_ activity) {
		activity.superShowLoading();
	}

	static void runSuperHandleRestResult(ModifyLoginPswdActivity_ activity, RestBean bean) {
		activity.superHandleRestResult(bean);
	}

	static void runSuperShowToast(ModifyLoginPswdActivity_ activity, String message) {
		activity.superShowToast(message);
	}

	static void runSuperSubmitPinModify(ModifyLoginPswdActivity_ activity, String phone, String pswd,
			String verifyCode) {
		activity.superSubmitPinModify(phone, pswd, verifyCode);
	}

	static void runSuperHideLoading(ModifyLoginPswdActivity_ activity) {
		activity.superHideLoading();
	}

	static void runSuperInitActionBar(ModifyLoginPswdActivity_ activity) {
		activity.superInitActionBar();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Swapping in this instance's notifier makes the listener registration on the next line
		// attach to it.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned before super.onCreate, so the superclass sees a ready client and error handler.
		restErrorHandler = UiRestErrorHandler.getInstance(this);
		restClient = new RestClient(this);
		init_();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after the previous notifier is restored. Binding still works because
		// the setContentView overrides notify the instance field directly, but any superclass
		// onCreate code runs before the view fields are filled.
		setContentView(R.layout.activity_modify_loginpin);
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
		// Notifies after the layout is in place, so onViewChanged can find the new views.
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
		// Each lookup is null when the layout lacks that id; only the toggle, confirm and ID
		// listeners are guarded against that.
		phoneEdit = ((EditText) hasViews.findViewById(R.id.pinmodify_phone));
		getCodeButton = ((Button) hasViews.findViewById(R.id.pinmodify_get_verifycode));
		verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.pinmodify_verifycode));
		idCodeEdit = ((EditText) hasViews.findViewById(R.id.pinmodify_id_pswd));
		passwordEdit = ((EditText) hasViews.findViewById(R.id.pinmodify_pswd));
		passwordToggle = ((ImageView) hasViews.findViewById(R.id.pinmodify_pswd_show));
		phoneToast = hasViews.findViewById(R.id.pinmodify_toast_id);
		passwordToast = hasViews.findViewById(R.id.pinmodify_toast_pswd);
		confirmView = hasViews.findViewById(R.id.pinmodify_confirm);
		if (passwordToggle != null) {
			passwordToggle.setOnClickListener(new ModifyPswdShowClickListener(this));
		}
		if (confirmView != null) {
			confirmView.setOnClickListener(new ModifyConfirmClickListener(this));
		}
		if (idCodeEdit != null) {
			idCodeEdit.setOnFocusChangeListener(new ModifyIdFocusListener(this));
		}
		// phoneEdit, verifyCodeEdit, passwordEdit, idCodeEdit and getCodeButton are used without
		// guards below, so the layout must contain them.
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		verifyCodeEdit.addTextChangedListener(new VerifyCodeWatcher(this));
		verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		idCodeEdit.addTextChangedListener(new IdCodeWatcher(this));
		PhoneInputFormatter.bind(phoneEdit);
		// Prefills the phone field from the inherited number field after the formatter is bound.
		phoneEdit.setText(number);
		// Uses the application context rather than the activity. It passes 1 and a ToggleCallback,
		// where the register screen passes 0 and no callback.
		UiVerifyCodeSender.create(ApplicationContext.getInstance()).init(getCodeButton, phoneEdit, 1,
				new ToggleCallback(this));
	}

	@Override
	public final void handleRestResult(final RestBean restBean) {
		// Callable from the background submit; the superclass handler runs later on the main
		// thread.
		UiThreadExecutor.runTask("", new ModifyRestBeanTask(this, restBean), 0L);
	}

	@Override
	public final void showToast(final String message) {
		UiThreadExecutor.runTask("", new ModifyMessageTask(this, message), 0L);
	}

	@Override
	public final void showLoading() {
		UiThreadExecutor.runTask("", new ModifyShowLoadingTask(this), 0L);
	}

	@Override
	public final void hideLoading() {
		// Only posts the hide; the loader stays visible until the main thread runs the runnable.
		UiThreadExecutor.runTask("", new ModifyLoginPswdCallbackRunnable(this), 0L);
	}

	@Override
	final void initActionBar() {
		// Here initActionBar is posted to the main thread, whereas LoginActivity_ queues its
		// initActionBar in the background.
		UiThreadExecutor.runTask("", new ModifyLoginPswdResetRunnable(this), 0L);
	}

	@Override
	final void submitPinModify(String phone, String pswd, String verifyCode) {
		// The phone, password and code are captured in the task, so later edits to the fields do
		// not change this submission.
		BackgroundExecutor.execute(new ModifyLoginPswdBackgroundTask(this, "", "", phone, pswd, verifyCode));
	}

	/**
	 * Private super-calls, reachable only through the static runSuper methods used by the posted
	 * runnables.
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

	private void superSubmitPinModify(String phone, String pswd, String verifyCode) {
		super.submitPinModify(phone, pswd, verifyCode);
	}

	private void superHideLoading() {
		super.hideLoading();
	}

	private void superInitActionBar() {
		super.initActionBar();
	}
}

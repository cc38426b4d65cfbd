/*
 * Drives a verification-code button. init stores the button, phone field, request type and result
 * listener, and binds the click handler. A click validates the phone and runs the request in the
 * background. The result may start a one-second Timer whose ticks, along with enable and disable
 * requests, pass as messages through one handler that updates the button. remainingSeconds,
 * countdownTimer and countdownTask are shared between the timer, the handler and stopCountdown.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class VerifyCodeSender {

	/**
	 * -1 until init; only type 1 can lead to the register dialog.
	 */
	public int type = -1;
	EditText phoneInput;
	public TextView sendButton;

	/**
	 * When non-empty, this is used instead of phoneInput's text.
	 */
	public String phoneNumber;

	String countdownPrefix = "";
	String defaultButtonText = "获取验证码";
	int totalSeconds = 60;
	/**
	 * Decremented by CountdownTask and reset to totalSeconds once it reaches zero.
	 */
	int remainingSeconds = totalSeconds;
	Timer countdownTimer;
	OnSendResultListener resultListener;
	TimerTask countdownTask;

	/**
	 * Created in a field initializer, so it binds to the constructing thread's Looper; construct
	 * on the main thread.
	 */
	Handler handler = new CountdownHandler();

	public ApiClient restClient;
	public AuthRestErrorHandler restErrorHandler;

	public VerifyCodeSender() {
		this.restClient = new RestClient(ApplicationContext.getInstance());
		this.restErrorHandler = UiRestErrorHandler.getInstance(ApplicationContext.getInstance());
		this.restClient.setRestErrorHandler(restErrorHandler);

	}

	public final void init(TextView sendButton, EditText phoneInput, int type, OnSendResultListener onSendResultListener) {
		this.sendButton = sendButton;
		this.phoneInput = phoneInput;
		this.type = type;
		this.resultListener = onSendResultListener;
		bindClickListener();
	}

	public static interface OnSendResultListener {
		void onResult(boolean success);
	}

	private final class CountdownHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			// A message code one above the current count shows the failure toast instead of
			// updating the text. Normally a tick from 60 sends 59 while the count is 59, so the
			// text becomes "59s后重新发送".
			if (msg.what == remainingSeconds + 1) {
				ToastUtils.showToast(ApplicationContext.getInstance(), "获取验证码失败");
			} else {
				// 100 is reserved for enable and disable requests and carries a Boolean in obj;
				// countdown values stay below it while totalSeconds is 60.
				if (msg.what == 100) {
					sendButton.setEnabled((Boolean) msg.obj);
				} else {
					// 倒计时没有结束
					sendButton.setText(countdownPrefix + String.valueOf(msg.what) + "s后重新发送");
				}
				// After the "0s" tick, the count resets to 60, the default text returns and the
				// timer is stopped.
				if (remainingSeconds == 0) {
					remainingSeconds = totalSeconds;
					sendButton.setText(defaultButtonText);
					stopCountdown();
				}
				super.handleMessage(msg);
			}
		}
	}

	public final void bindClickListener() {
		this.sendButton.setOnClickListener(new SendCodeClickListener(this));
	}

	/**
	 * Uses the button's context so the dialog attaches to the button's screen.
	 */
	@UiThread
	void showRegisterDialog() {
		Context context = this.sendButton.getContext();

		ConfirmDialog dialog = new ConfirmDialog(context, "取消", "立即注册", (byte) 0);
		dialog.setupView("该手机号尚未注册，是否立即注册？", false);
		dialog.listener = new RegisterDialogListener(this, dialog, context);
		dialog.show();
	}

	@UiThread
	void showRestMessage(RestBean restResult) {
		handler.post(new ShowRestMessageTask(this, restResult));
	}

	@UiThread
	void showToast(String message) {
		handler.post(new ShowToastTask(this, message));
	}

	@UiThread
	void setButtonEnabled(boolean enabled) {
		Message msg = new Message();
		msg.what = 100;
		msg.obj = enabled;
		this.handler.sendMessage(msg);
	}

	/**
	 * Each part is cancelled only if present, so a second call just re-enables the button.
	 */
	public final void stopCountdown() {
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
		if (this.countdownTask != null) {
			this.countdownTask.cancel();
			this.countdownTask = null;
		}
		setButtonEnabled(true);
	}

}

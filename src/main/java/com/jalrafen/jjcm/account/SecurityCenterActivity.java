/*
 * Security center screen that sends menu taps to the bank card, transaction password, login
 * password and logout flows. It also listens on the event bus for paycode updates and refreshes
 * the avatar when an image result returns. Logout runs on a background thread and clears stored
 * user data, cookies and the saved tab index before the server request is made, so local state is
 * already reset if that request fails. A result with request code 17 stores the returned path and
 * then calls initActionBar, which runs on the UI thread to show the image and announce the change.
 */
package com.jalrafen.jjcm.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.bankcard.MyBankCardActivity_;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.homepage.AvatarUpdateEvent;
import com.jalrafen.jjcm.login.ModifyLoginPswdActivity_;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.flags.PaycodeUpdateEvent;
import com.jalrafen.jjcm.utils.CookieUtils;
import com.jalrafen.jjcm.utils.ImageHelper;
import com.jalrafen.jjcm.utils.PreferenceUtil;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@EActivity(R.layout.activity_securitycenter)
public class SecurityCenterActivity extends BaseActionBarActivity {

	@ViewById(R.id.head)
	ImageView headView;
	@ViewById(R.id.tv_name)
	TextView nameView;
	@ViewById(R.id.logout)
	Button logoutButton;
	@ViewById(R.id.tv_account_info)
	TextView accountInfoView;
	@ViewById(R.id.tv_promo_code)
	TextView promoCodeView;
	@ViewById(R.id.tv_approve)
	TextView approveView;
	/**
	 * Bound to the same view id, tv_name, as nameView, so both fields hold the same TextView.
	 */
	@ViewById(R.id.tv_name)
	TextView nameLabelView;
	@ViewById(R.id.tv_setting)
	TextView settingView;
	/**
	 * Path of the chosen avatar image. onActivityResult sets it and initActionBar reads it.
	 */
	String avatarPath;
	int status;

	/**
	 * Unregistering from the default EventBus stops the update_paycode subscriber from receiving
	 * events after this screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private ConfirmDialog confirmDialog;

	/**
	 * Receives PaycodeUpdateEvent posts tagged update_paycode on the main thread. Only an enabled
	 * flag changes the label; a disabled one leaves the text as it was.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "update_paycode")
	private void paycodeSetEvent(PaycodeUpdateEvent flag) {
		if (flag.enabled) {
			settingView.setText("已设置");
		}
	}

	@Click({ R.id.bank_card_approve, R.id.transaction_pwd, R.id.login_pwd, R.id.logout })
	final void onMenuClick(View view) {
		switch (view.getId()) {
		case R.id.bank_card_approve:
			startActivity(new Intent(this, MyBankCardActivity_.class));
			break;
		case R.id.transaction_pwd:
			// When getBankCardBound() returns 0, the user gets a dialog whose listener opens
			// MyBankCardActivity_. Any other value opens TransactionCodeManageActivity directly.
			if (UserPreferences.getBankCardBound() == 0) {
				confirmDialog = new ConfirmDialog(this, "取消", "去认证");
				confirmDialog.setupView("尚未进行银行卡认证", false);
				confirmDialog.listener = new SecurityCenterBankCardDialogListener(this);
				confirmDialog.show();
			} else {
				startActivity(new Intent(this, TransactionCodeManageActivity.class));
			}
			break;
		case R.id.login_pwd:
			startActivity(new Intent(this, ModifyLoginPswdActivity_.class));
			break;
		case R.id.logout:
			logout();
			break;
		}
	}

	/**
	 * Runs off the UI thread through the subclass AndroidAnnotations builds. Local session data is
	 * cleared first: preferences, the tab index reset to 0, cookies and the login flag. An
	 * update_login event carrying false then goes out, so subscribers see the logged-out state
	 * before MainActivity_ starts. The server call comes last, and its result goes to
	 * handleRestResult and to a callback that ignores both outcomes. finish() then closes this
	 * screen.
	 */
	@Background
	void logout() {
		UserPreferences.clearAll();
		PreferenceUtil.putInt(this, "tabIndex", 0);
		CookieUtils.clearCookies(this);
		UserPreferences.setHasLogin(false);
		EventBus.getDefault().post(new BooleanHolder(false), "update_login");
		startActivity(new Intent(this, MainActivity_.class));
		PostData data = new PostData();
		RestBean<LoginResultBean> logoutResult = restClient.logout(data);
		handleRestResult(logoutResult);
		ResponseDispatcher.dispatch(logoutResult, new SecurityCenterLogoutCallback(this));
		finish();
	}

	@Override
	protected final void onStackPushed() {

	}

	@Override
	protected final void onStackPopped() {

	}

	/**
	 * Marked UiThread, so it runs on the main thread, where the image view may be changed. It
	 * shows the new avatar, shows a toast and posts update_avater so that subscribers can reload
	 * the avatar.
	 */
	@UiThread
	void initActionBar() {
		ImageHelper.displayImage2(avatarPath, headView);
		ToastUtils.showToast(this, "头像上传成功");
		EventBus.getDefault().post(new AvatarUpdateEvent(), "update_avater");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results with request code 17 are handled. The path extra is read from
		// data into avatarPath before initActionBar uses it.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 17:
				avatarPath = data.getStringExtra("path");
				initActionBar();
			}
		}
	}
}

/*
 * Shows the security center screen: avatar, masked phone number, invite code, masked real name,
 * payment password state and bank card state, with listeners for the bank card, transaction
 * password, login password, logout, about and avatar actions. onCreate sets up the REST client,
 * registers with the default EventBus, runs the parent onCreate under this instance's notifier and
 * sets the layout. Setting the layout calls onViewChanged, which binds the views and fills them
 * from UserPreferences. The UI callbacks and initActionBar are queued on the main thread, while
 * logout runs on BackgroundExecutor. The static bridges let package helpers reach the parent
 * implementations.
 */
package com.jalrafen.jjcm.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.GalleryActivityClickListener;
import com.jalrafen.jjcm.utils.ImageHelper;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.simple.eventbus.EventBus;

public final class SecurityCenterActivity_ extends SecurityCenterActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so the registration below lands on it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init_();
        // Registration happens before the parent onCreate and before the layout is set.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged.
        setContentView(R.layout.activity_securitycenter);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_() {
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((ImageView) hasViews.findViewById(R.id.head));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        logoutButton = ((Button) hasViews.findViewById(R.id.logout));
        accountInfoView = ((TextView) hasViews.findViewById(R.id.tv_account_info));
        promoCodeView = ((TextView) hasViews.findViewById(R.id.tv_promo_code));
        approveView = ((TextView) hasViews.findViewById(R.id.tv_approve));
        settingView = ((TextView) hasViews.findViewById(R.id.tv_setting));
        // The three row views stay local; each is null-checked and only gets a click listener.
        View bank_card_approve = hasViews.findViewById(R.id.bank_card_approve);
        View transaction_pwd = hasViews.findViewById(R.id.transaction_pwd);
        View login_pwd = hasViews.findViewById(R.id.login_pwd);
        // nameLabelView is the same view as nameView, and the name logic below writes through it.
        nameLabelView = nameView;
        if (bank_card_approve != null) {
        	bank_card_approve.setOnClickListener(new SecurityCenterBankCardClickListener(this));
        }
        if (transaction_pwd != null) {
        	transaction_pwd.setOnClickListener(new SecurityCenterTransactionPwdClickListener(this));
        }
        if (login_pwd != null) {
        	login_pwd.setOnClickListener(new SecurityCenterLoginPwdClickListener(this));
        }

        if (logoutButton != null) {
        	logoutButton.setOnClickListener(new SecurityCenterLogoutClickListener(this));
        }

        setActionBarTitle(getResources().getString(R.string.security_center), getResources().getString(R.string.about), true);
        // An empty stored avatar falls back to the bundled avatar image; otherwise the stored
        // value is passed to ImageHelper.displayImage2.
        if (StringUtils.isEmpty(UserPreferences.getAvatar())) {
            headView.setImageResource(R.mipmap.avatar);
        } else {
            ImageHelper.displayImage2(UserPreferences.getAvatar(), headView);
        }
        // Phone number and invite code are applied only when non-empty, so missing values leave
        // the layout text.
        if (!StringUtils.isEmpty(UserPreferences.getPhoneNumber())) {
            accountInfoView.setText(StringUtils.maskMiddle(UserPreferences.getPhoneNumber()));
        }
        if (!StringUtils.isEmpty(UserPreferences.getInviteCode())) {
            promoCodeView.setText(UserPreferences.getInviteCode());
        }
        if (!StringUtils.isEmpty(UserPreferences.getRealName())) {
            TextView label = nameLabelView;
            String realName = UserPreferences.getRealName();
            if (!StringUtils.isEmpty(realName)) {
                // everything but the last character becomes a single "*"
                StringBuffer buffer = new StringBuffer(realName);
                // Replaces indexes 0 up to length-1 with one "*": "ABCD" becomes "*D". A
                // one-character name "A" gives an empty range, so "*" is inserted in front, giving
                // "*A".
                buffer.replace(0, realName.length() - 1, "*");
                realName = buffer.toString();
            }
            label.setText(realName);
        } else {
            // With no stored real name, the name line shows the masked phone number instead.
            nameLabelView.setText(StringUtils.maskMiddle(UserPreferences.getPhoneNumber()));
        }
        // The stored payment-password flag picks between the two status labels.
        settingView.setText(UserPreferences.isPaymentPasswordSet() ? "已设置" : "去设置");
        // The raw bank card value goes into the inherited status field; the label below reads the
        // preference again rather than using status.
        status = UserPreferences.getBankCardBound();
        // Only status 0 (no bank card certified) shows "未认证"; any other value shows "已认证".
        approveView.setText(UserPreferences.getBankCardBound() == 0 ? "未认证" : "已认证");
        rightContainer.setOnClickListener(new SecurityCenterAboutListener(this));
        headView.setOnClickListener(new GalleryActivityClickListener(this));
        
    }


    @Override
    public void handleRestResult(final RestBean result) {
        UiThreadExecutor.runTask("", new SecurityCenterBeanRunnable(this, result), 0L);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new SecurityCenterStringRunnable(this, msg), 0L);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new SecurityCenterShowLoadingRunnable(this), 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new SecurityCenterHideLoadingRunnable(this), 0L);
    }

    /**
     * initActionBar is queued on the main thread here, unlike logout below.
     */
    @Override
    final void initActionBar() {
        UiThreadExecutor.runTask("", new SecurityCenterInitActionBarRunnable(this), 0L);
    }

    @Override
    final void logout() {
        // Logout work runs on BackgroundExecutor, off the main thread.
        BackgroundExecutor.execute(new SecurityCenterLogoutTask(this, "", ""));
    }

    /**
     * Static bridges that let the helper runnables and tasks in this package call the superclass
     * implementation, which the overrides in this class would otherwise hide.
     */
    static void invokeSuperShowLoading(SecurityCenterActivity_ activity) {
        activity.superShowLoading();
    }

    static void invokeSuperHandleRestResult(SecurityCenterActivity_ activity, RestBean restBean) {
        activity.superHandleRestResult(restBean);
    }

    static void invokeSuperShowToast(SecurityCenterActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperHideLoading(SecurityCenterActivity_ activity) {
        activity.superHideLoading();
    }

    static void invokeSuperInitActionBar(SecurityCenterActivity_ activity) {
        activity.superInitActionBar();
    }

    static void invokeSuperLogout(SecurityCenterActivity_ activity) {
        activity.superLogout();
    }

    /**
     * These private methods call the parent directly; calling the public overrides instead would
     * only queue another task.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHandleRestResult(RestBean restBean) {
        super.handleRestResult(restBean);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }

    private void superLogout() {
        super.logout();
    }

}

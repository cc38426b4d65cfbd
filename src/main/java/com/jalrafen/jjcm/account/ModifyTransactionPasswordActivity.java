/*
 * One activity serving three transaction-password flows, chosen by the "transcodetype" intent
 * extra: set a password, reset it from the current one, or recover it with an ID fragment and an
 * SMS code. onCreate picks the layout for the mode, then onStackPopped looks up that layout's
 * views and attaches the listener classes. Those listeners read and write the package-private
 * fields below directly. Submit listeners call resetPassword or findPassword, which run off the UI
 * thread, send the request and hand the result to a callback that navigates on success.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.jalrafen.jjcm.utils.VerifyCodeSender;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;

@EActivity
public class ModifyTransactionPasswordActivity extends BaseActionBarActivity {

    /**
     * 0 is set, 1 is reset and 2 is find. Any other value falls to the setting layout in onCreate
     * but binds no views in onStackPopped.
     */
    int mode = 0;

    /**
     * Fields are grouped by mode; only the current mode's group is assigned, and the rest stay
     * null.
     */
    View settingToast;
    EditText newPswdInput;
    View settingConfirm;

    EditText currentPswdInput;
    EditText resetNewPswdInput;
    ImageView resetPswdShow;
    View resetToast;
    View resetConfirm;

    EditText idInput;
    TextView phoneText;
    TextView idToastText;
    Button verifyCodeButton;
    EditText verifyCodeInput;
    EditText findPswdInput;
    ImageView findPswdShow;
    View findPswdToast;
    View findConfirm;

    /**
     * Shared show-password flag; it starts false, matching masked input.
     */
    boolean passwordVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without extras the mode stays 0, and getIntExtra returns the same default 0 when the key
        // is missing.
        if (intent != null && intent.getExtras() != null) {
            mode = intent.getIntExtra("transcodetype", 0);
        }
        int layout;
        switch (mode) {
            case 1:
                layout = R.layout.activity_modify_transaction_reset;
                break;
            case 2:
                layout = R.layout.activity_modify_transaction_find;
                break;
            default:
                layout = R.layout.activity_modify_transaction_setting;
        }
        // The layout must be set before onStackPopped, whose findViewById calls look up views in
        // it.
        setContentView(layout);
        onStackPopped();

        switch (mode) {
            case 0:
                break;
            case 1:
                // This must come after onStackPopped, because resetPswdShow is only assigned there
                // and would be null before. Modes 0 and 2 attach nothing at this point.
                resetPswdShow.setOnClickListener(new ResetPswdVisibilityClickListener(this));
                break;
            case 2:
                break;
        }
    }

    @Override
    protected final void onStackPopped() {
        switch (mode) {
            case 0:
                // Setting mode only looks up its views; no listeners are attached to them here.
                newPswdInput = (EditText) findViewById(R.id.setting_new_pswd);
                settingToast = findViewById(R.id.setting_toast_pswd);
                settingConfirm = findViewById(R.id.setting_confirm);

                //设置交易密码
                break;
            case 1:
                currentPswdInput = (EditText) findViewById(R.id.reset_current_pswd);
                resetNewPswdInput = (EditText) findViewById(R.id.reset_new_pswd);
                resetPswdShow = (ImageView) findViewById(R.id.reset_pswd_show);
                resetToast = findViewById(R.id.reset_toast_pswd);
                resetConfirm = findViewById(R.id.reset_confirm);

                // Both reset fields get the short-password warning on blur; only the new-password
                // field also toggles the hint view.
                currentPswdInput.setOnFocusChangeListener(new ResetCurrentPswdFocusListener(this));
                resetNewPswdInput.setOnFocusChangeListener(new ResetNewPswdFocusListener(this));
                resetConfirm.setOnClickListener(new ResetSubmitClickListener(this));
                break;
            case 2:
                idInput = (EditText) findViewById(R.id.find_id_pswd);
                phoneText = (TextView) findViewById(R.id.find_phone);
                idToastText = (TextView) findViewById(R.id.find_toast_id);
                verifyCodeButton = (Button) findViewById(R.id.find_get_verifycode);
                verifyCodeInput = (EditText) findViewById(R.id.find_verifycode);
                findPswdInput = (EditText) findViewById(R.id.find_pswd);
                findPswdShow = (ImageView) findViewById(R.id.find_pswd_show);
                findPswdToast = findViewById(R.id.find_toast_pswd);
                findConfirm = findViewById(R.id.find_confirm);

                // Shows the stored phone number with its middle masked by StringUtils.maskMiddle.
                phoneText.setText("您绑定的手机号：" + StringUtils.maskMiddle(UserPreferences.getPhoneNumber()));

                findPswdShow.setOnClickListener(new FindPswdVisibilityClickListener(this));
                idInput.addTextChangedListener(new IdInputTextWatcher(this));
                verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
                findPswdInput.addTextChangedListener(new FindPswdTextWatcher(this));

                idInput.setOnFocusChangeListener(new IdInputFocusListener(this));
                verifyCodeInput.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
                findPswdInput.setOnFocusChangeListener(new FindPswdFocusListener(this));

                // The sender is given the button, the stored phone number and type 2, then binds
                // its own click listener to the button.
                VerifyCodeSender verifyCodeSender = new VerifyCodeSender();
                verifyCodeSender.sendButton = verifyCodeButton;
                verifyCodeSender.phoneNumber = UserPreferences.getPhoneNumber();
                verifyCodeSender.type = 2;
                verifyCodeSender.bindClickListener();

                // This must follow the setOnFocusChangeListener calls above. It reads back the
                // listener just set and wraps it, so the length warning runs first and then the
                // hint toggle. The verification code field keeps its single listener.
                idInput.setOnFocusChangeListener(bothFocus(idInput.getOnFocusChangeListener(), new FindIdToastFocusListener(this)));
                findPswdInput.setOnFocusChangeListener(bothFocus(findPswdInput.getOnFocusChangeListener(), new FindPswdToastFocusListener(this)));
                findConfirm.setOnClickListener(new FindSubmitClickListener(this));

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Unknown modes get an empty title.
        String title = "";
        switch (mode) {
            case 0:
                title = "设置交易密码";
                break;
            case 1:
                title = "重置交易密码";
                break;
            case 2:
                title = "找回交易密码";
                break;
        }
        setActionBarTitle(title, null, true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on a background thread through the annotation. It posts the current and new password,
     * passes the bean to handleRestResult, then hands it to ResponseDispatcher with
     * ResetPasswordCallback.
     */
    @Background
    void resetPassword(String currentPswd, String newPswd) {
        PostData postData = new PostData();
        postData.put("password", currentPswd);
        postData.put("newPassword", newPswd);
        RestBean bean = restClient.modifyPaymentPassword(postData);
        handleRestResult(bean);
        ResponseDispatcher.dispatch(bean, new ResetPasswordCallback(this, bean));
    }

    /**
     * Same path as resetPassword, but it posts keys password, idCode and verifyCode to the reset
     * endpoint and finishes through FindPasswordCallback.
     */
    @Background
    void findPassword(String pswd, String id, String verify) {
        PostData postData = new PostData();
        postData.put("password", pswd);
        postData.put("idCode", id);
        postData.put("verifyCode", verify);
        RestBean bean = restClient.resetPaymentPassword(postData);
        handleRestResult(bean);
        ResponseDispatcher.dispatch(bean, new FindPasswordCallback(this, bean));
    }

    /**
     * Merges two focus listeners into one that calls first, then second, with the same view and
     * flag. first must be non-null, or each focus change throws NullPointerException.
     */
    private static View.OnFocusChangeListener bothFocus(final View.OnFocusChangeListener first, final View.OnFocusChangeListener second) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                first.onFocusChange(v, hasFocus);
                second.onFocusChange(v, hasFocus);
            }
        };
    }

}

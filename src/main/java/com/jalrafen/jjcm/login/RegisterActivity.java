/*
 * Registration screen. RegisterSubmitClickListener validates the form; a non-empty invite code is
 * then shown in showInviteConfirm on the UI thread, and the dialog's cancel action, or an empty
 * code, leads to checkInviteAndRegister on a background thread. That method looks up the invite
 * code, and RegisterInviteCallback writes the outcome into the shared requesting flag, which is
 * read straight after the dispatch. submitRegister then posts the form and hands the response to
 * RegisterSuccessCallback.
 */
package com.jalrafen.jjcm.login;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.StringUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActionBarActivity {

    @ViewById(R.id.register_phone)
    EditText phoneEdit;
    @ViewById(R.id.register_verifycode)
    EditText verifyCodeEdit;
    @ViewById(R.id.register_get_verifycode)
    TextView getVerifyCodeView;
    @ViewById(R.id.register_pswd)
    EditText pswdEdit;
    @ViewById(R.id.register_toast_pswd)
    View pswdToastView;
    @ViewById(R.id.register_pswd_show)
    ImageView pswdShowView;
    @ViewById(R.id.register_broadcast_code)
    EditText inviteCodeEdit;
    @ViewById(R.id.register_accept_container)
    View acceptContainer;
    @ViewById(R.id.register_accept_cb)
    CheckBox acceptCheckBox;
    @ViewById(R.id.register_accept_principle)
    TextView acceptPrincipleView;
    @ViewById(R.id.register_confirm)
    View confirmView;

    /**
     * Replaced in onCreate by the "number" extra, and becomes null when the launching intent lacks
     * that extra.
     */
    String phoneNumber = "";
    /**
     * RegisterPswdVisibilityListener flips this and applies the matching transformation method.
     */
    boolean pswdVisible ; //默认密码隐藏,
    /**
     * Written only by RegisterInviteCallback and read by checkInviteAndRegister to decide whether
     * to register after an invite-code lookup.
     */
    boolean requesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("number");
        }
    }

    /**
     * Runs on the UI thread through the generated subclass; the code shown in the message is the
     * field text at that moment.
     */
    @UiThread
    void showInviteConfirm(final String phone, final String pswd, final String verifyCode) {
        String inviteCode = inviteCodeEdit.getText().toString();
        ConfirmDialog inviteConfirmDialog = new ConfirmDialog(this, "否", "是", (byte) 0);
        inviteConfirmDialog.setupView("您填写的推广码为：" + inviteCode
                + "，请确认是否正确。", false);
        // The listener keeps the inputs so that the dialog's cancel action can continue
        // registration.
        inviteConfirmDialog.listener = new InviteConfirmListener(this, inviteConfirmDialog, phone, pswd, verifyCode);
        inviteConfirmDialog.show();
    }

    /**
     * Runs off the UI thread through the generated subclass, so the network calls below do not
     * block the screen.
     */
    @Background
    void checkInviteAndRegister(String phone, String pswd, String verifyCode) {
        String inviteCode = inviteCodeEdit.getText().toString();
        boolean sucToRegister = false;  //确认可以进行注册流程
        // An empty code, e.g. "", skips the lookup and goes straight to registration.
        if (StringUtils.isEmpty(inviteCode)) {
            sucToRegister = true;
        } else {
            RestBean<?> restBean = restClient.queryPhoneNumber(inviteCode);
            handleRestResult(restBean);
            // If RegisterInviteCallback has not set requesting to true by the time dispatch
            // returns, registration is skipped.
            ResponseDispatcher.dispatch(restBean, new RegisterInviteCallback(this));
            //接口成功,则继续下一步操作
            if (requesting) {
                sucToRegister = true;
            }
        }
        if (sucToRegister) {
            // submitRegister is itself @Background, so it is queued as a further background task.
            submitRegister(phone, pswd, verifyCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("注册", null, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Background
    void submitRegister(String phone, String pswd, String verifyCode) {
        // The invite code is reread from the field, and an empty code is still sent, as an empty
        // value.
        String inviteCode = inviteCodeEdit.getText().toString();
        PostData postData = new PostData();
        postData.put("phone", phone);
        postData.put("password", pswd);
        postData.put("verifyCode",verifyCode);
        postData.put("inviteCode", inviteCode);

        final RestBean<LoginResultBean> restBean = restClient.register(postData);
        handleRestResult(restBean);
        // On success RegisterSuccessCallback stores the returned login data and opens the main
        // screen.
        ResponseDispatcher.dispatch(restBean, new RegisterSuccessCallback(this, restBean));
    }

}

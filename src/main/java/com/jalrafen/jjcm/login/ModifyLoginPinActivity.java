/*
 * Resets the login password. The screen collects the phone number, SMS code, last six ID digits
 * and a new password, validates them on the confirm click, and posts them from a background thread
 * through restClient.resetPassword. Validation runs in a fixed order and stops at the first
 * failure with a toast. After the call, code 701013 opens a register prompt on the UI thread,
 * other non-success results with a message go to handleRestResult, and the bean is then always
 * passed to ResponseDispatcher with a ResetPswdCallback.
 */
package com.jalrafen.jjcm.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_modify_loginpin)
public class ModifyLoginPinActivity extends BaseActionBarActivity {
    /**
     * 验证码发送回调的结果，默认是true
     */
    boolean checked = true;

    /**
     * The "number" extra is read only when an intent is present; if that extra is absent,
     * getStringExtra returns null, which replaces the empty-string default.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(getIntent() != null)
			number = getIntent().getStringExtra("number");
	}

	@ViewById(R.id.pinmodify_phone)
	EditText phoneEdit;
	@ViewById(R.id.pinmodify_verifycode)
	EditText verifyCodeEdit;
	@ViewById(R.id.pinmodify_get_verifycode)
	Button getCodeButton;
    @ViewById(R.id.pinmodify_id_pswd)
    EditText idCodeEdit;
	@ViewById(R.id.pinmodify_pswd)
	EditText passwordEdit;
	@ViewById(R.id.pinmodify_pswd_show)
	ImageView passwordToggle;
	/**
	 * passwordEdit是否可见，false为不可见，true为可见
	 */
	boolean passwordShown;
	@ViewById(R.id.pinmodify_toast_id)
	View phoneToast;
	@ViewById(R.id.pinmodify_toast_pswd)
	View passwordToast;
	@ViewById(R.id.pinmodify_confirm)
	View confirmView;

	/**
	 * Serves both the eye icon and the confirm button; the view id picks the branch.
	 */
	@Click({ R.id.pinmodify_pswd_show, R.id.pinmodify_confirm })
	final void onClick(View view) {
		switch (view.getId()) {
			case R.id.pinmodify_pswd_show: {
				passwordShown = !passwordShown;
				passwordEdit.setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
				passwordToggle.setImageResource(passwordShown ? R.mipmap.visual_eye : R.mipmap.gone_eye);
				// Puts the cursor back at the end of the text after the transformation is swapped.
				passwordEdit.setSelection(passwordEdit.getText().length());
				break;
			}
			case R.id.pinmodify_confirm: {
				// Spaces are removed anywhere in the number, e.g. "138 0013 8000" becomes
				// "13800138000" before the checks.
				String number = phoneEdit.getText().toString().trim().replace(" ", "");
				String code = verifyCodeEdit.getText().toString();
                String idCode = idCodeEdit.getText().toString();
				String pswd = passwordEdit.getText().toString();
				// 判断输入情况
				if (StringUtils.isEmpty(number) || StringUtils.isEmpty(code)
						|| StringUtils.isEmpty(pswd) || StringUtils.isEmpty(idCode)) {
					ToastUtils.showToast(ApplicationContext.getInstance(),
							"请将信息填写完整");
				} else if (!CommonUtils.isPhoneNumber(number)) {
					ToastUtils.showToast(ApplicationContext.getInstance(),
							"手机号错误");
				} else if (code.length() < 6) {
					showToast("验证码错误");
				}  else if (idCode.length() < 6) {
					showToast("身份证信息有误");
				} else if (pswd.trim().length() < 8) {
					showToast("密码设置为8~16位数字，字母或两者组合");
				} else {
					// idCode is not passed on; submitPinModify reads the ID field again itself.
					submitPinModify(number, pswd, code);
				}
				break;
			}
		}
	}

    /**
     * Holds the intent's number; inside onClick a local variable of the same name is used instead.
     */
    String number = "";

    /**
     * Marked for the UI thread because it is called from the background submit; the dialog's
     * onConfirm only dismisses it and onCancel opens registration, as wired in
     * RegisterDialogListener.
     */
    @UiThread
	void initActionBar() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, "取消", "立即注册", (byte) 0);
        confirmDialog.setupView("该手机号尚未注册，是否立即注册？", false);
        confirmDialog.listener = new RegisterDialogListener(this, confirmDialog);
        confirmDialog.show();
	}

    @Background
	void submitPinModify(String manager, String logpin, String verifyCode) {
        PostData data = new PostData();
        data.put("phone", manager);
        data.put("password", logpin);
        // The ID value comes straight from the field at send time, not from the arguments.
        data.put("idCode", idCodeEdit.getText().toString());
        data.put("verifyCode", verifyCode);
        RestBean<LoginResultBean> bean = restClient.resetPassword(data);
        // Failure handling applies only when a bean came back with a code other than C_000 and a
        // non-empty message; a null bean skips it but still reaches the dispatch below.
        if (null != bean && !bean.getCode().equals("C_000")
                && !StringUtils.isEmpty(bean.getMsg())) {
            // Code 701013 takes the dialog path instead of the generic result handling.
            if(bean.getCode().equals("701013")){
                initActionBar();
            }else {
                handleRestResult(bean);
            }
        }
        // Runs for every outcome, including success and a null bean, after any handling above.
        ResponseDispatcher.dispatch(bean, new ResetPswdCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Sets the title through the base class before the base menu setup.
		setActionBarTitle("重置登录密码", null, true);
		return super.onCreateOptionsMenu(menu);
	}
}

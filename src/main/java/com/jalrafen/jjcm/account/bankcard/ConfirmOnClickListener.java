/*
 * Copies the three inputs into TiedCardActivity's public fields, then checks them in order and
 * shows a single toast for the first check that fails. Only when every check passes does it call
 * initActionBar, which submits the details.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

final class ConfirmOnClickListener implements View.OnClickListener {
    final TiedCardActivity activity;

    ConfirmOnClickListener(TiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.userName = activity.nameInput.getText().toString();
        activity.idCardNumber = activity.idCardInput.getText().toString();
        activity.bankCardNumber = activity.bankCardInput.getText().toString();
        if (StringUtils.isEmpty(activity.userName)
                || !activity.userName.matches("^[\u4e00-\u9fa5]+$")) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.input_name));
        } else if (StringUtils.isEmpty(activity.idCardNumber) || !activity.idCardNumber.matches("^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$")) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.input_idcard));

        } else if (StringUtils.isEmpty(activity.bankCardNumber)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.input_bankcard));

        } else if (!activity.agreementCheckBox.isChecked()) {
            ToastUtils.showToast(activity, "请勾选同意《示例公司平台支付服务协议》");

        } else {
            activity.initActionBar();
        }
    }
}

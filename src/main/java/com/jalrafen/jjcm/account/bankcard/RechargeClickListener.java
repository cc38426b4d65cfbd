/*
 * Checks the amount and trade password fields of the recharge screen and calls startRecharge only
 * when both pass. Each failed check shows its own toast and stops there.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

/**
 * 充值点击
 */
final class RechargeClickListener implements View.OnClickListener {
    final RechargeActivity_ activity;

    RechargeClickListener(final RechargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        String amount = activity.amount.getText().toString();
        String password = activity.tradPassword.getText().toString();

        //金额校验
        if(StringUtils.isEmpty(amount) || !amount.matches("^(?!0+(?:\\.0+)?$)(?:[1-9]\\d*|0)(?:\\.\\d{1,2})?$")){
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.input_money));
            return;
        }
        //交易密码校验
        if(password.length() < 8 || password.length() > 16 || !password.matches("^[A-Za-z0-9]+")){
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.input_password));
            return;
        }
        activity.startRecharge();
    }
}

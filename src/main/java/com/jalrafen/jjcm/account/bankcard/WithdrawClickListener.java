/*
 * Validates WithdrawalActivity's withdrawal form and, if the form passes, calls initActionBar to
 * submit it. The checks run in order: the branch province/city and branch name when the branch
 * section is visible, then the amount against the cached available balance, the amount format, and
 * finally the password length and characters. The first check that fails shows a toast and ends
 * the click. Along the way it writes amountValue and paymentPassword into the activity, and
 * initActionBar sends both.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

final class WithdrawClickListener implements View.OnClickListener {
    final WithdrawalActivity_ activity;

    WithdrawClickListener(WithdrawalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WithdrawalActivity withdrawalActivity = activity;
        // Branch details are demanded only while the branch section is shown, which
        // BankInfoRunnable does when the card status needs a city.
        if (withdrawalActivity.bankLayout.getVisibility() != View.GONE) {
            // The placeholder text counts as no selection, and so does an empty label.
            if (withdrawalActivity.selectCity.getText().toString().equals("省、市")
                    || StringUtils.isEmpty(withdrawalActivity.selectCity.getText().toString())) {
                ToastUtils.showToast(withdrawalActivity, "请选择分行省市");
                return;
            }
            withdrawalActivity.bankBranch = withdrawalActivity.bankNameInput
                    .getText().toString();
            if (StringUtils.isEmpty(withdrawalActivity.bankBranch)) {
                ToastUtils.showToast(withdrawalActivity, "请填写支行信息");
                return;
            }

        }

        // Both values are parsed as Double; for example, an amount of 150.5 against a balance of
        // 100 stops with the insufficient balance toast. If either value fails to parse, the
        // exception is printed and checking goes on to the next step.
        try {
            withdrawalActivity.amountValue = Double.valueOf(withdrawalActivity.amount
                    .getText().toString());
            withdrawalActivity.balanceValue = Double
                    .valueOf(UserPreferences.getAvailableBalanceStr());

            if (withdrawalActivity.amountValue > withdrawalActivity.balanceValue) {
                ToastUtils.showToast(withdrawalActivity, "余额不足");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The amount must then match the pattern: "0.5", "12" and "12.30" pass, while "0", "0.00",
        // "012" and "1.234" fail.
        withdrawalActivity.paymentPassword = withdrawalActivity.tradPassword.getText().toString();

        // 金额须大于 0，最多两位小数
        if (!StringUtils.isEmpty(withdrawalActivity.amount.getText().toString())
                && withdrawalActivity.amount.getText().toString()
                        .matches("^(?!0+(?:\\.0+)?$)(?:[1-9]\\d*|0)(?:\\.\\d{1,2})?$")) {
            // The password must be 8 to 16 ASCII letters or digits; for example, "abc12345" passes
            // and "abc123" is too short.
            if (withdrawalActivity.paymentPassword.length() >= 8 && withdrawalActivity.paymentPassword.length() <= 16
                    && withdrawalActivity.paymentPassword.matches("^[A-Za-z0-9]+")) {
                // initActionBar is the @Background withdrawal submit; it reads the amountValue and
                // paymentPassword set above.
                withdrawalActivity.initActionBar();
            } else {
                ToastUtils.showToast(withdrawalActivity,
                        withdrawalActivity.getResources().getString(R.string.input_password));
            }
        } else {
            ToastUtils.showToast(withdrawalActivity,
                    withdrawalActivity.getResources().getString(R.string.input_money));
        }
    }
}

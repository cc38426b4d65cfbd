/*
 * UI-thread task that fills WithdrawalActivity's bank card section from a withdrawal-status
 * response. It makes the whole layout visible and shows either the bank logo or a bundled
 * fallback. It also shows the bank name with a fixed card-type label and the formatted card
 * number. WithdrawalActivity.loadWithdrawalStatus posts it with runOnUiThread only after checking
 * that the response data is non-null.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.helper.CardNumberFormatter;
import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DisplayOptions;
import com.jalrafen.jjcm.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

final class BankInfoRunnable implements Runnable {
    final WithdrawalActivity activity;
    final RestBean bean;

    BankInfoRunnable(WithdrawalActivity activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.withdrawTotalLayout.setVisibility(View.VISIBLE);

        // The raw RestBean is cast here. The caller posts this task only for a non-null getData(),
        // so bankStatus is never null at this point.
        WithdrawalStatus bankStatus = (WithdrawalStatus) bean.getData();
        if (StringUtils.isEmpty(bankStatus.getBankIcon())) {
            activity.bankIcon.setBackgroundResource(R.mipmap.bank_logo);
        } else {
            ImageLoader.getInstance().displayImage(bankStatus.getBankIcon(),
                    activity.bankIcon, DisplayOptions.getBankOptions());
        }
        activity.rechargeBankName.setText(bankStatus.getBank()
                + "   (" + "储蓄卡" + ")");
        activity.rechargeCardNumber.setText(CardNumberFormatter
                .format(bankStatus.getCardNumber()));

        // The branch province/city section appears only when the status asks for a city.
        // WithdrawClickListener and initActionBar check its visibility to decide whether branch
        // data is required and sent.
        if (bankStatus.isNeedCity()) {
            activity.bankLayout.setVisibility(View.VISIBLE);
        }
    }
}

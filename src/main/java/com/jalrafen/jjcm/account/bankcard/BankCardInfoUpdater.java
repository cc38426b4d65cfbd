/*
 * Fills the recharge screen's bank card panel from one REST result. It touches views, so it has to
 * run on the UI thread. It reveals the total layout, then shows the bank icon, the name, the
 * masked card number and the limit text from the WithdrawalStatus payload. Last, it shows the
 * masked phone number and the formatted balance from stored preferences.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.helper.BalanceFormatter;
import com.jalrafen.jjcm.account.helper.CardNumberFormatter;
import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DisplayOptions;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 更新银行卡信息
 */
final class BankCardInfoUpdater implements Runnable {
    final RechargeActivity activity;
    final RestBean restBean;

    BankCardInfoUpdater(RechargeActivity activity, RestBean restBean) {
        this.activity = activity;
        this.restBean = restBean;
    }

    @Override
    public final void run() {
        activity.totalLayout.setVisibility(View.VISIBLE);
        // The payload is cast without a check, so the REST result must carry a WithdrawalStatus;
        // any other data type throws ClassCastException.
        WithdrawalStatus withdrawalStatus = (WithdrawalStatus)restBean.getData();
        // With no icon URL, a bundled placeholder is set as the background; otherwise ImageLoader
        // loads the URL into the same view.
        if(StringUtils.isEmpty(withdrawalStatus.getBankIcon())){
            activity.bankIcon.setBackgroundResource(R.mipmap.bank_logo);
        } else {
            ImageLoader.getInstance().displayImage(withdrawalStatus.getBankIcon(), activity.bankIcon, DisplayOptions.getBankOptions());
        }
        activity.bankName.setText(withdrawalStatus.getBank() + "   (储蓄卡)");
        activity.cardNumber.setText(CardNumberFormatter.format(withdrawalStatus.getCardNumber()));
        activity.limitDesc.setText(withdrawalStatus.getLimitDesc());

        // Phone and balance come from stored preferences, not from the response; an empty value
        // leaves that view's existing text as it was.
        if(!StringUtils.isEmpty(UserPreferences.getPhoneNumber())){
            activity.photo.setText(StringUtils.maskMiddle(UserPreferences.getPhoneNumber()));
        }
        if(!StringUtils.isEmpty(UserPreferences.getAvailableBalanceStr())){
            BalanceFormatter.format(activity.availableBalance, UserPreferences.getAvailableBalanceStr(), true);
        }
    }
}

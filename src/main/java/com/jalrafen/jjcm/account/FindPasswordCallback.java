/*
 * Response callback for the find-password request. On success it marks the payment password as
 * set, posts two update events on the shared EventBus, opens a result screen with a fixed title
 * and message, and finishes the password activity. onError does nothing here.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.os.Bundle;

import com.jalrafen.jjcm.base.BaseConfigureResponseActivity;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.usercenter.flags.PaycodeUpdateEvent;
import com.jalrafen.jjcm.usercenter.flags.TransactionUpdateEvent;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.simple.eventbus.EventBus;

final class FindPasswordCallback implements ResponseCallback {

    final ModifyTransactionPasswordActivity activity;
    final RestBean bean;

    FindPasswordCallback(ModifyTransactionPasswordActivity activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        // The preference is written only when the response bean is non-null; the events and
        // navigation below run either way.
        if (bean != null) {
            UserPreferences.setPaymentPasswordSet(true);
            UserPreferences.commit();
        }
        // The string tags select which subscribers receive each event; a subscriber registered
        // under a different tag gets nothing.
        EventBus.getDefault().post(new TransactionUpdateEvent(), "update_transaction");
        EventBus.getDefault().post(new PaycodeUpdateEvent(), "update_paycode");
        Intent intent = new Intent(activity, BaseConfigureResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BaseConfigureResponseActivity.EXTRA_TITLE, "找回交易密码成功");
        bundle.putString(BaseConfigureResponseActivity.EXTRA_MESSAGE, "找回交易密码成功");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing right after starting the result screen takes the form off the back stack, so
        // back does not return to it.
        activity.finish();
    }

    @Override
    public final void onError() {
    }

}

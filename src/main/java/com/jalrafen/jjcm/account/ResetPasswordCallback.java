/*
 * Response callback for the reset request, following the same path as the find flow. On success it
 * records the payment password as set, posts transaction and paycode update events under their
 * string tags, shows the result screen with the reset success text and finishes the form. onError
 * does nothing.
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

final class ResetPasswordCallback implements ResponseCallback {

    final ModifyTransactionPasswordActivity activity;
    final RestBean bean;

    ResetPasswordCallback(ModifyTransactionPasswordActivity activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        // The preference write is skipped for a null bean, but the events and navigation still
        // run.
        if (bean != null) {
            UserPreferences.setPaymentPasswordSet(true);
            UserPreferences.commit();
        }
        EventBus.getDefault().post(new TransactionUpdateEvent(), "update_transaction");
        EventBus.getDefault().post(new PaycodeUpdateEvent(), "update_paycode");
        // The title and message travel in the bundle under keys defined by the result activity.
        Intent intent = new Intent(activity, BaseConfigureResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BaseConfigureResponseActivity.EXTRA_TITLE, "重置交易密码成功");
        bundle.putString(BaseConfigureResponseActivity.EXTRA_MESSAGE, "重置交易密码成功");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onError() {
    }

}

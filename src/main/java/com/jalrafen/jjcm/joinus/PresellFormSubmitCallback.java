/*
 * Callback for the presell application. On success it shows a toast, opens PresellDetailActivity_
 * with the returned data as the orderId extra, and finishes the form. On failure or exception it
 * only shows the message in a toast, leaving the form open.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;

import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.PresellDetailActivity_;
import com.jalrafen.jjcm.utils.ToastUtils;

final class PresellFormSubmitCallback implements RestBeanDispatcher.RestCallback {
    private final PresellFormActivity owner;
    private final RestBean bean;

    PresellFormSubmitCallback(PresellFormActivity owner, RestBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        ToastUtils.showToast(owner, "申请成功");
        Intent intent = new Intent(owner, PresellDetailActivity_.class);
        // The payload is cast to String before being put under the key orderId.
        intent.putExtra("orderId", (String) bean.getData());
        owner.startActivity(intent);
        owner.finish();
    }

    @Override
    public final void onFailure() {
        ToastUtils.showToast(owner, bean.getMsg());
    }

    @Override
    public final void onException(String message) {
        ToastUtils.showToast(owner, message);
    }
}

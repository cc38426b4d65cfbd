/*
 * Handles the join-in response of OrderFormSecondActivity.submitOrder. Success opens
 * OrderFormSuccessActivity with the returned bean as the "result" extra. Failure branches on the
 * result code: C_109 shows a dialog with PasswordDialogListener, C_508 opens
 * TransactionCodeActivity_ with transcodetype 2, and any other code toasts the server message. The
 * progress dialog is dismissed on every path, including onException.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;
import android.os.Bundle;

import com.jalrafen.jjcm.account.TransactionCodeActivity_;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.model.OrderFormSecondBean;

final class OrderSubmitCallback implements RestBeanDispatcher.RestCallback {
    private final OrderFormSecondActivity activity;
    private final com.jalrafen.jjcm.rest.RestBean<OrderFormSecondBean> result;

    OrderSubmitCallback(OrderFormSecondActivity activity, com.jalrafen.jjcm.rest.RestBean<OrderFormSecondBean> result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onSuccess() {
        activity.progressDialog.dismiss();
        OrderFormSecondBean secondBean = result.getData();
        Intent intent = new Intent();
        intent.setClass(activity, OrderFormSuccessActivity.class);
        intent.putExtra("result", secondBean);
        activity.startActivity(intent);
    }

    @Override
    public final void onFailure() {
        // Each comparison calls equals on the literal, so a null code falls through to the toast.
        if ("C_109".equals(result.getCode())) {
            OrderFormSecondActivity activity = this.activity;
            String msg = result.getMsg();
            ConfirmDialog dialog = new ConfirmDialog(activity, "我知道了", "找回交易密码");
            dialog.setupView("提示:" + msg, false);
            // The listener gets the dialog so its onConfirm can dismiss it.
            dialog.listener = new PasswordDialogListener(activity, dialog);
            dialog.show();
        } else if ("C_508".equals(result.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putInt("transcodetype", 2);
            Intent intent = new Intent(activity, TransactionCodeActivity_.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            com.jalrafen.jjcm.utils.ToastUtils.showToast(activity, result.getMsg());
        }
        // Runs after each branch, so the spinner is gone whichever dialog, screen or toast
        // appeared.
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onException(String message) {
        activity.progressDialog.dismiss();
        com.jalrafen.jjcm.utils.ToastUtils.showToast(activity, message);
    }
}

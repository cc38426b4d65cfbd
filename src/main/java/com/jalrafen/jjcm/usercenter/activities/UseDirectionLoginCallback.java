package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.call.CallDialogManager;

/**
 * Highlight-click callback for the use-direction screen. On confirm it shows the default call
 * dialog over that activity.
 */
final class UseDirectionLoginCallback implements com.jalrafen.jjcm.account.text.CardNumberMask.HighlightClickListener
{
    UseDirectionLoginCallback(UseDirectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        CallDialogManager.getInstance().showDefaultCallDialog(
        		activity);
    }

    final UseDirectionActivity activity;
}

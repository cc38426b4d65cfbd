package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.call.CallDialogManager;

/**
 * Highlight-click callback for the use-direction screen. On a click it shows the default call
 * dialog over that activity.
 */
final class UseDirectionLoginCallback implements com.jalrafen.jjcm.account.util.CardNumberMask.HighlightClickListener
{
    UseDirectionLoginCallback(UseDirectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onHighlightClick()
    {
        CallDialogManager.getInstance().showDefaultCallDialog(
        		activity);
    }

    final UseDirectionActivity activity;
}

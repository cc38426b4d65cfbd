/*
 * Highlight-click handler for a card-number mask: it starts the activity's hide animation on the
 * hint layout, sets that layout to GONE, then shows the default call dialog with the activity as
 * its host.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.call.CallDialogManager;

final class HideViewCallback implements CardNumberMask.HighlightClickListener {

    final DeductionActivity activity;

    HideViewCallback(DeductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHighlightClick() {
        activity.hintLayout.startAnimation(activity.hideAnimation);
        activity.hintLayout.setVisibility(View.GONE);
        CallDialogManager.getInstance().showDefaultCallDialog(activity);
    }

}

/*
 * Click listener that opens FeedBackActivity_ from the SellPandectActivity it was built with; that
 * activity also serves as the Intent's context.
 */
package com.jalrafen.jjcm.usercenter;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.other.activity.FeedBackActivity_;

final class FeedBackClickListener implements View.OnClickListener {

	FeedBackClickListener(SellPandectActivity sellPandectActivity) {
		activity = sellPandectActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, FeedBackActivity_.class));
	}

	final SellPandectActivity activity;
}

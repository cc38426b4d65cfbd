/*
 * Clickable span on TiedCardActivity's agreement text: a tap opens the payment protocol page in
 * WebViewActivity, and the span draws in a fixed colour with no underline.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrafen.jjcm.base.WebViewActivity;

final class ProtocolClickableSpan extends ClickableSpan {
    final TiedCardActivity activity;

    ProtocolClickableSpan(TiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        // As with the bank limit link, the jjcm.web.host system property replaces the default host
        // when it is set.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", "https://www.cardservice.example/mobile/open/toPayProtocol".replace("https://www.cardservice.example", System.getProperty("jjcm.web.host", "https://www.cardservice.example"))));
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(Color.parseColor("#7E6241"));
        paint.setUnderlineText(false);
        // Clearing the shadow layer drops any shadow carried by the paint, so the link draws flat.
        paint.clearShadowLayer();

    }
}

/*
 * Builds a page in code that fills its parent, with a title bar on top and a web view below that
 * is found later through its id.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenbevio.secure.res.ResourceHelper;

/**
 * Title bar over a full-size web view (webView).
 */
public final class WebPageLayout extends LinearLayout {
    public WebPageLayout(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));

        WebView webView = new WebView(context);
        // Matching the parent in both directions lets the web view take the space the title bar
        // leaves.
        webView.setLayoutParams(new LayoutParams(-1, -1));
        webView.setId(ResourceIds.webView);
        addView(webView);
    }
}

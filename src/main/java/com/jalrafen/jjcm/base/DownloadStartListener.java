/*
 * Download listener for WebViewActivity that opens any URL starting with "http" in an ACTION_VIEW
 * intent; null and other URLs are ignored. The prefix check also admits https.
 */
package com.jalrafen.jjcm.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {
   final WebViewActivity activity;

   DownloadStartListener(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      if(url != null && url.startsWith("http")) {
         this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
      }

   }
}

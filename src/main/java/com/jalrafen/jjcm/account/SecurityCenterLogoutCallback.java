/*
 * Response callback handed to ResponseDispatcher after the logout request. Both outcomes are
 * ignored, because local state was cleared before the request was sent.
 */
package com.jalrafen.jjcm.account;

import com.jalrafen.jjcm.rest.ResponseCallback;

final class SecurityCenterLogoutCallback implements ResponseCallback {
   final SecurityCenterActivity outerActivity;

   SecurityCenterLogoutCallback(final SecurityCenterActivity outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onSuccess() {
      // do nothing
   }

   @Override
   public final void onError() {
      // do nothing
   }
}

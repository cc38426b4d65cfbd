package com.zenbevio.secure.bankcard;

import android.os.Handler;
import android.os.Message;

/**
 * Routes UI messages to the page. Code 1 updates the next button and code 2 the send-SMS button.
 * Other codes are ignored.
 */
final class BindCardHandler extends Handler {

  final PayMainPage owner;

  BindCardHandler(PayMainPage page) {
    owner = page;
  }

  @Override public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        PayMainPage.updateNextButton(owner);
        break;
      case 2:
        PayMainPage.updateSendSmsButton(owner);
        break;
    }
  }
}

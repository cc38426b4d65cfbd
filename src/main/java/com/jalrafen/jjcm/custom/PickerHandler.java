/*
 * Handler tied to a picker that adds nothing to message handling. It is the queue
 * LongPressRepeater posts repeat steps to.
 */
package com.jalrafen.jjcm.custom;

import android.os.Handler;
import android.os.Message;

final class PickerHandler extends Handler {
   final HorizontalNumberPicker picker;

   PickerHandler(HorizontalNumberPicker picker) {
      this.picker = picker;
   }

   @Override
   public final void handleMessage(Message message) {
      super.handleMessage(message);
   }
}

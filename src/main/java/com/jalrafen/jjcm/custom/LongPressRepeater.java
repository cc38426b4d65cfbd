/*
 * Runs on its own thread for each long press. Until the picker's released flag is set, it posts a
 * RepeatStepRunnable delayed by repeatDelay, then sleeps that long, so steps come roughly once per
 * repeatDelay.
 */
package com.jalrafen.jjcm.custom;

import android.view.View;

final class LongPressRepeater implements Runnable {
   final HorizontalNumberPicker picker;
   final View view;

   LongPressRepeater(HorizontalNumberPicker picker, View view) {
      this.picker = picker;
      this.view = view;
   }

   @Override
   public final void run() {
      while(!this.picker.released) {
         this.picker.handler.postDelayed(new RepeatStepRunnable(this), (long)this.picker.repeatDelay);

         try {
            Thread.sleep((long)this.picker.repeatDelay);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

   }
}

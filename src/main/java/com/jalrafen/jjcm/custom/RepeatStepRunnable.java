/*
 * One long-press step, run through the picker's handler. It moves number by one in the pressed
 * button's direction, clamps and publishes it through setNumber, then shortens repeatDelay.
 */
package com.jalrafen.jjcm.custom;

final class RepeatStepRunnable implements Runnable {
   final LongPressRepeater owner;

   RepeatStepRunnable(LongPressRepeater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.view == this.owner.picker.increaseButton) {
         ++this.owner.picker.number;
      } else if(this.owner.view == this.owner.picker.decreaseButton) {
         --this.owner.picker.number;
      }

      this.owner.picker.setNumber(this.owner.picker.number);
      this.owner.picker.repeatDelay = this.owner.picker.repeatDelay >= 30?this.owner.picker.repeatDelay - 8:30;
   }
}

/*
 * Runnable that commits a FragmentHost's pending transaction with state loss allowed, runs it at
 * once, and clears it. It does nothing unless both a transaction and a fragment are pending.
 */
package com.jalrafen.jjcm.base;

final class DeferredCommitRunnable implements Runnable {
   final FragmentHost host;

   DeferredCommitRunnable(FragmentHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      if(this.host.pendingTransaction != null && this.host.pendingFragment != null) {
         this.host.pendingTransaction.commitAllowingStateLoss();
         this.host.fragmentManager.executePendingTransactions();
         this.host.pendingTransaction = null;
      }
   }
}

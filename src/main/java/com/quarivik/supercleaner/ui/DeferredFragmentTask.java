/*
 * Captures a callback, a fragment holder and its arguments at construction so that a later run
 * call passes them on. The callback must really be a FragmentManager.d, or the cast in run throws
 * ClassCastException.
 */
package com.quarivik.supercleaner.ui;

import androidx.fragment.app.FragmentManager;

// Hands the stored fragment and arguments to the callback when run.
public class DeferredFragmentTask implements Runnable {
  public final FragmentHost.Callback callback;
  public final AnimatedViewHolder fragment;
  public final FragmentArgs transaction;

  public DeferredFragmentTask(FragmentHost.Callback callback, AnimatedViewHolder fragment,
                       FragmentArgs transaction) {
    this.callback = callback;
    this.fragment = fragment;
    this.transaction = transaction;
  }

  @Override public void run() {
    ((FragmentManager.d) callback).㦡(fragment, transaction);
  }
}

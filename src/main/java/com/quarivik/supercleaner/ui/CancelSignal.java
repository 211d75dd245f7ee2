package com.quarivik.supercleaner.ui;

/**
 * A cancel request that running animations listen to.
 */
public class CancelSignal {
    public interface AnimationCallback {
        void finish();
    }
}

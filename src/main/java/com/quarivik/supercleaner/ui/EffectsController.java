package com.quarivik.supercleaner.ui;

/**
 * Runs the enter and exit effects of fragment views; {@link EffectInfo} is told when an effect ends.
 */
public abstract class EffectsController {
    public interface EffectInfo {
        void complete();
    }
}

package com.quarivik.supercleaner.ui;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/** The game carousel's look: the game in the middle is full size and opaque, the ones beside it smaller and faded. */
public final class GameItemTransformer implements DiscreteScrollItemTransformer {
    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = 0.8f + 0.2f * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(0.5f + 0.5f * closeness);
    }
}

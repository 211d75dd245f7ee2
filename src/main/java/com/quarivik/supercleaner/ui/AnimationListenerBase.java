package com.quarivik.supercleaner.ui;

import android.view.View;

public class AnimationListenerBase implements AnimatorListener {
    @Override // com.quarivik.supercleaner.ui.AnimatorListener
    public void onAnimationStart(View view) {
    }

    @Override // com.quarivik.supercleaner.ui.AnimatorListener
    public void onAnimationCancel(View view) {
    }
}

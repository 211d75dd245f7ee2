package com.quarivik.supercleaner.ui;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeBehaviorConfig {
    public SwipeBehaviorConfig(SwipeDismissBehavior<?> swipeBehavior) {
        swipeBehavior.㬍 = SwipeDismissBehavior.Ŵ(0.0f, 0.1f, 1.0f);
        swipeBehavior.ᤚ = SwipeDismissBehavior.Ŵ(0.0f, 0.6f, 1.0f);
        swipeBehavior.㬼 = 0;
    }
}

package com.quarivik.supercleaner.ui;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeBehaviorConfig {
    public SwipeBehaviorConfig(SwipeDismissBehavior<?> swipeBehavior) {
        swipeBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}

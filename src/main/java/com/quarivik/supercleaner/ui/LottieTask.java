package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.LottieListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A background load whose {@link #result} the {@link ResultNotifier} hands to its listeners.
 */
public class LottieTask<T> {
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    public volatile LottieResult<T> result = null;
}

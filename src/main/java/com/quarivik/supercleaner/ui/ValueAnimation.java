/*
 * Turns a keyframe list into a value for the current progress. The constructor picks a
 * KeyframeSource by list size: EmptyKeyframes for none, SingleKeyframe for one, ListKeyframes
 * otherwise. setProgress clamps progress to the source's range, lets the source advance and
 * notifies listeners when it reports a change. getValue then works out the linear progress inside
 * the current keyframe and either returns cachedValue or computes a new value through getValueAt
 * or getSplitValue.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.L;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.Keyframe;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class ValueAnimation<K, A> {
    public interface KeyframeSource<T> {
        boolean isEmpty();

        Keyframe<T> getCurrentKeyframe();
        boolean isCurrentKeyframe(float progress);

        float getStartProgress();
        float getEndProgress();

        boolean advanceTo(float progress);
    }

    public interface AnimationListener {
        void onUpdate();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final KeyframeSource<K> keyframes;

    public boolean started = false;
    public float progress = 0f;
    public A cachedValue = null;
    public LottieValueCallback<A> valueCallback;
    /**
     * -1 means not yet read; each bound is fetched from the source on first need and then kept, so
     * later changes to the list's range are not seen.
     */
    public float startProgress = -1f;
    public float endProgress = -1f;

    public ValueAnimation(List<? extends Keyframe<K>> keyframes) {
        if (keyframes.isEmpty()) {
            this.keyframes = new EmptyKeyframes<>();
        } else if (keyframes.size() == 1) {
            this.keyframes = new SingleKeyframe<K>(keyframes);
        } else {
            this.keyframes = new ListKeyframes<>(keyframes);
        }
    }

    public void setProgress(float rawProgress) {
        if (keyframes.isEmpty()) {
            return;
        }
        if (startProgress == -1f) {
            startProgress = keyframes.getStartProgress();
        }
        // Example: for keyframes from 0.2 to 0.8, a raw 0.1 becomes 0.2 and a raw 0.9 becomes 0.8.
        if (rawProgress < startProgress) {
            if (startProgress == -1f) {
                startProgress = keyframes.getStartProgress();
            }
            rawProgress = startProgress;
        } else if (rawProgress > getEndProgress()) {
            rawProgress = getEndProgress();
        }
        // Setting the same clamped progress again returns early, so listeners are not notified
        // twice.
        if (rawProgress == progress) {
            return;
        }
        progress = rawProgress;
        // advanceTo returns false when nothing can change, such as a static keyframe that still
        // holds the progress.
        if (keyframes.advanceTo(rawProgress)) {
            notifyListeners();
        }
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        LottieValueCallback<A> previousCallback = this.valueCallback;
        if (previousCallback != null) {
            // The old callback is detached before it is replaced; the new one is only stored here.
            previousCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
    }

    public float getEndProgress() {
        if (endProgress == -1f) {
            endProgress = keyframes.getEndProgress();
        }
        return endProgress;
    }

    public float getLinearProgress() {
        // While started is true, linear progress is reported as 0.
        if (started) {
            return 0f;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // Example: a keyframe from 0.2 to 0.6 at progress 0.3 gives (0.3 - 0.2) / (0.6 - 0.2) =
        // 0.25.
        return (progress - keyframe.getStartProgress()) /
                (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getInterpolatedProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onUpdate();
        }
    }

    public Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> trace = keyframes.getCurrentKeyframe();
        L.beginSection("");
        return trace;
    }

    /**
     * On an animation built from an empty list this throws IllegalStateException, because
     * EmptyKeyframes throws from its keyframe queries.
     */
    public A getValue() {
        float keyframeProgress = getLinearProgress();
        // The cache is used only without a value callback, and only when the source sees the same
        // progress (for lists, the same keyframe too) as on the last call. isCurrentKeyframe also
        // records this call's values.
        if (valueCallback == null && keyframes.isCurrentKeyframe(keyframeProgress)) {
            return cachedValue;
        }
        final A value;
        Keyframe<K> keyframe = getCurrentKeyframe();
        Interpolator xInterpolator = keyframe.xInterpolator;
        Interpolator yInterpolator = keyframe.yInterpolator;
        // The split path needs both interpolators and shapes x and y separately. The base
        // getSplitValue throws UnsupportedOperationException, so subclasses that meet such
        // keyframes must override it.
        if (xInterpolator != null && yInterpolator != null) {
            float xProgress = xInterpolator.getInterpolation(keyframeProgress);
            float yProgress = yInterpolator.getInterpolation(keyframeProgress);
            value = getSplitValue(keyframe, keyframeProgress, xProgress, yProgress);
        } else {
            float interpolatedProgress = getInterpolatedProgress();
            value = this.getValueAt(keyframe, interpolatedProgress);
        }
        cachedValue = value;
        return value;
    }

    public abstract A getValueAt(Keyframe<K> keyframe, float keyframeProgress);



    public A getSplitValue(
            Keyframe<K> keyframe,
            float keyframeProgress,
            float xLinearProgress,
            float yLinearProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * isCurrentKeyframe is true only when the progress equals the previous call's. advanceTo
     * reports a change unless the keyframe is static.
     */
    public static final class SingleKeyframe<T> implements KeyframeSource<T> {
        public final Keyframe<T> keyframe;
        public float lastProgress = -1f;

        public SingleKeyframe(List<? extends Keyframe<T>> keyframes) {
            keyframe = keyframes.get(0);
        }

        @Override public boolean isEmpty() {
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override public boolean isCurrentKeyframe(float keyframeProgress) {
            if (lastProgress == keyframeProgress) {
                return true;
            }
            lastProgress = keyframeProgress;
            return false;
        }

        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override public boolean advanceTo(float progress) {
            return !keyframe.isStatic();
        }
    }

    public static final class ListKeyframes<T> implements KeyframeSource<T> {
        public final List<? extends Keyframe<T>> keyframes;
        public Keyframe<T> currentKeyframe;
        public Keyframe<T> lastKeyframe = null;
        public float lastProgress = -1f;

        public ListKeyframes(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // findKeyframe runs while currentKeyframe is still null, so its "not current" check
            // passes for every entry.
            this.currentKeyframe = findKeyframe(0f);
        }

        @Override public boolean isEmpty() {
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override public boolean isCurrentKeyframe(float keyframeProgress) {
            if (lastKeyframe == currentKeyframe && lastProgress == keyframeProgress) {
                return true;
            }
            lastKeyframe = currentKeyframe;
            lastProgress = keyframeProgress;
            return false;
        }

        @Override
        public float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        /**
         * Staying inside the current keyframe reports a change only if it is not static; moving to
         * another keyframe always reports one.
         */
        @Override public boolean advanceTo(float progress) {
            if (currentKeyframe.containsProgress(progress)) {
                return !currentKeyframe.isStatic();
            }
            currentKeyframe = findKeyframe(progress);
            return true;
        }

        /**
         * Searches from the end. The last keyframe wins for any progress at or past its start.
         * Middle ones are tried back to front, skipping the current one. The first is the fallback
         * for anything else, including progress before all keyframes. Example with [0,0.3),
         * [0.3,0.6) and [0.6,1]: 0.7 gives the last, 0.4 the middle and 0.1 the first. With two
         * keyframes the loop does not run.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
            if (progress >= keyframe.getStartProgress()) {
                return keyframe;
            }
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                keyframe = keyframes.get(i);
                if (currentKeyframe != keyframe && keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }
            return keyframes.get(0);
        }
    }

    /**
     * Reports empty, so setProgress returns at once. Its range is 0 to 1 and it never advances,
     * while the keyframe queries throw IllegalStateException.
     */
    public static final class EmptyKeyframes<T> implements KeyframeSource<T> {
        @Override public boolean isEmpty() {
            return true;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override public boolean isCurrentKeyframe(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0;
        }

        @Override
        public float getEndProgress() {
            return 1;
        }

        @Override public boolean advanceTo(float progress) {
            return false;
        }
    }
}

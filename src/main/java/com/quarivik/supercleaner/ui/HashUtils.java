package com.quarivik.supercleaner.ui;

import android.animation.ValueAnimator;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.LinearInterpolator;

/**
 * Small shared helpers that the screens call: hidden-string lookups (they decode nothing, see
 * StringDecoder), the menu-item id read after its null check, the data-class hash step, the
 * linear mix, dialog window sizing, animator set-up and the done-page description.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** Hidden string: decodes nothing and returns an empty string. */
    public static String getString(byte[] data, byte[] key) {
        return "";
    }

    /** Hidden string: decodes nothing and returns an empty string. */
    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    // ---- the builder's text followed by a hidden suffix (which decodes to nothing) ----

    public static String hash(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append(decode(data, key)).toString();
    }

    public static String appendDecoded(byte[] data, byte[] key, StringBuilder builder) {
        return hash(data, key, builder);
    }

    public static String buildString(byte[] data, byte[] key, StringBuilder builder) {
        return hash(data, key, builder);
    }

    public static String decodeWith(byte[] data, byte[] key, StringBuilder builder) {
        return hash(data, key, builder);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder createBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }

    public static String buildKey(String first, String second) {
        return first + second;
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(oldValue),
                java.util.regex.Matcher.quoteReplacement(newValue));
    }

    // ---- menu item id after the item's null check ----

    public static int getItemId(byte[] data, byte[] key, MenuItem item) {
        if (item == null) {
            throw new NullPointerException(decode(data, key));
        }
        return item.getItemId();
    }

    public static int getMenuItemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int readItemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int itemIdOf(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int itemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int getCheckedItemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int checkedItemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int resolveItemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int resolveId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    public static int decodeId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }

    // ---- one step of a data-class hash: (hash + value.hashCode()) * multiplier ----

    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int appendHash(String value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int addHashCode(String value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    // ---- (a - b) * c + d: the linear mix behind lerp, alpha blending and the triangle test ----

    public static float mix(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static float lerp(float a, float b, float c, float d) {
        return mix(a, b, c, d);
    }

    public static float blend(float a, float b, float c, float d) {
        return mix(a, b, c, d);
    }

    public static float cross(float a, float b, float c, float d) {
        return mix(a, b, c, d);
    }

    // ---- dialog window: full size less the margin (dp), the given height ----

    public static void setWindowParams(int marginDp, int size, Window window, int height) {
        window.setLayout(size - Math.round(DisplayUtils.dpToPx(marginDp)), height);
    }

    public static void setWindowLayout(int marginDp, int size, Window window, int height) {
        setWindowParams(marginDp, size, window, height);
    }

    public static void setWindowSize(int marginDp, int size, Window window, int height) {
        setWindowParams(marginDp, size, window, height);
    }

    public static void applyWindowParams(int marginDp, int size, Window window, int height) {
        setWindowParams(marginDp, size, window, height);
    }

    public static void applyWindowLayout(int marginDp, int size, Window window, int height) {
        setWindowParams(marginDp, size, window, height);
    }

    // ---- animators ----

    /** A float animator with the given interpolator, start delay and duration. */
    public static ValueAnimator createAnimator(float[] values, LinearInterpolator interpolator, long startDelay, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /** Runs the animator at an even pace. */
    public static void configure(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }

    public static void applyDefaults(ValueAnimator animator) {
        configure(animator);
    }

    public static void setAnimatorCompat(ValueAnimator animator) {
        configure(animator);
    }

    // ---- done page: the description after its null check ----

    public static void setDescription(byte[] data, byte[] key, String checked, Object param, String desc) {
        if (checked == null) {
            throw new NullPointerException(decode(data, key));
        }
        // The done page's DoneParam, reached by name so that this class does not need the done page to build.
        try {
            param.getClass().getMethod("withDesc", String.class).invoke(param, desc);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a done-page parameter: " + param, e);
        }
    }

    public static void bindParam(byte[] data, byte[] key, String checked, Object param, String desc) {
        setDescription(data, key, checked, param, desc);
    }

    public static void trackEvent(byte[] data, byte[] key, String checked, Object param, String desc) {
        setDescription(data, key, checked, param, desc);
    }

    public static void applyText(byte[] data, byte[] key, String checked, Object param, String desc) {
        setDescription(data, key, checked, param, desc);
    }

    public static void setButtonText(byte[] data, byte[] key, String checked, Object param, String desc) {
        setDescription(data, key, checked, param, desc);
    }

    public static void reportDone(byte[] data, byte[] key, String checked, Object param, String desc) {
        setDescription(data, key, checked, param, desc);
    }

    public static void reportDeletion(byte[] data, byte[] key, String checked, Object param, String desc) {
        setDescription(data, key, checked, param, desc);
    }
}

package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Helpers the screens share: lists and sets, typed reads of configuration maps, resources of the
 * running app, highlighted text, calls into the app's own provider, and the accessibility check.
 */
public final class CollectionUtils {
    private static final String TAG = "CollectionUtils";

    private CollectionUtils() {
    }

    // ---- lists and sets ----

    public static <T> List<T> asList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> listOf(T[] items) {
        return asList(items);
    }

    public static <T> ArrayList<T> newArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> Set<T> setOf(T[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return AnimUtils.collectionSizeOrDefault(items, defaultSize);
    }

    public static <T> int indexOf(T[] array, T value) {
        return AnimUtils.indexOf(array, value);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        AnimUtils.sort(list, comparator);
    }

    public static <T> void forEach(Iterable<T> items, Consumer<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }

    public static void playTogether(AnimatorSet set, List<Animator> animators) {
        set.playTogether(animators);
    }

    /**
     * Joins the items into one text. Bits of mask say which of the arguments that follow the
     * items are left at their defaults: 1 separator (", "), 2 prefix, 4 postfix, 8 limit (none),
     * 16 truncation mark ("..."), 32 transform (toString()).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      int limit, CharSequence truncated, ActionCallback transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        StringBuilder text = new StringBuilder(prefix);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                text.append(separator);
            }
            if (limit >= 0 && count > limit) {
                text.append(truncated);
                break;
            }
            text.append(transform != null ? (CharSequence) transform.invoke(item) : String.valueOf(item));
        }
        return text.append(postfix).toString();
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // ---- typed reads of configuration maps ----

    public static String getString(Map<String, ?> map, String fallback, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? fallback : value.toString();
    }

    public static int getInt(Map<String, ?> map, int fallback, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    public static boolean getBoolean(Map<String, ?> map, boolean fallback, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        return fallback;
    }

    public static List<?> getList(Map<String, ?> map, List<?> fallback, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof List ? (List<?>) value : fallback;
    }

    /** The section of the app's configuration ({@link ConfigStore2}) under the key; empty when there is none. */
    @SuppressWarnings("unchecked")
    public static Map<String, ?> loadMap(String key) {
        Object value = UrlBuilder.build(null, key);
        return value instanceof Map ? (Map<String, ?>) value : new HashMap<String, Object>();
    }

    /** The value at the end of a path of keys through nested maps, or null. */
    public static Object getNestedValue(Map<String, Object> map, String... keys) {
        Object node = map;
        for (String key : keys) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    // ---- files and streams ----

    /** The part of the file name after its last dot, or "" when it has none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static InputStream ensureBuffered(InputStream in) {
        return in instanceof BufferedInputStream ? in : new BufferedInputStream(in, 8192);
    }

    /** Closes the resource; a failure to close is added to the failure that ended its use. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    // ---- resources of the running app ----

    public static String getString(int stringRes) {
        return AppContext.context.getString(stringRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.context, colorRes);
    }

    public static float dp(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static float dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static float dpToPxFloat(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static float dimen(int dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- highlighted text ----

    public static void setBoldSpan(SpannableString text, int start, int end) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Highlights a count of threats in red. */
    public static void setHighlightSpan(SpannableString text, int start, int end) {
        AnimUtils.setColorSpan(text, R.color.primary_red_top, start, end);
    }

    // ---- the app's own provider, intents, usage log ----

    public static Bundle callProvider(Uri uri, String method, String arg, Bundle extras) {
        return AnimUtils.applyUpdate(uri, method, arg, extras);
    }

    public static Bundle query(Uri uri, String method, String arg, Bundle extras) {
        return callProvider(uri, method, arg, extras);
    }

    public static void addExtra(Intent intent, String source) {
        AnimUtils.putSource(intent, source);
    }

    public static void updateLockCount(int count) {
        Log.d(TAG, "locked apps " + count);
    }

    // ---- the "leave this screen?" dialog ----

    public static void showExitDialog(BaseActivity activity, Object screen, Object params) {
        AnimUtils.showDialog(activity, screen, params);
    }

    public static void dismissExitDialog(BaseActivity activity, Object screen) {
        AnimUtils.stopAnimations(activity, screen);
    }

    // ---- random numbers ----

    /** The number of bits needed below the highest set bit (floor of log2) of a positive value. */
    public static int log2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static String rangeErrorMessage(Object from, Object until) {
        return "Random range is empty: from " + from + " until " + until + ".";
    }

    // ---- accessibility ----

    /** Whether an accessibility service of this app is turned on. */
    public static boolean hasAccess() {
        Context context = AppContext.context;
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        for (String service : enabled.split(":")) {
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    /** A random long in the range (both ends included); IllegalArgumentException when it is empty. */
    public static long randomInRange(Random2 random, LongRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        long span = range.last - range.first + 1;
        return span > 0 ? range.first + Math.floorMod(random.nextLong(), span) : random.nextLong();
    }
}

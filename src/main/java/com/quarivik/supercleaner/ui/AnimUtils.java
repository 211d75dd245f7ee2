/*
 * Static helpers shared by the screens, most of them aliases that forward to one implementation.
 * Every dp conversion multiplies by density(). The resource and span helpers read the running
 * application through AppContext, so they need it attached first. The intent-source helpers write
 * and read a single extra, which the usage log then reports. showDialog builds the exit dialog
 * from a DialogItem or any object with public text fields, and its three buttons route to
 * onConfirmDialog, onCancelDialog and onCloseDialog, all of which dismiss it through the activity.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

import com.oh.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers the screens share: dp conversion, resources of the running app, highlighted text,
 * small collection helpers, the source extra of the intents that open a screen, the usage log
 * (logcat only) and the "leave this screen?" dialog.
 */
public final class AnimUtils {
    private static final String TAG = "AnimUtils";

    /** The running animation host and its assets and engine, set when the host starts. */
    public static AnimationHost host;
    public static AssetStore assetStore;
    public static Engine engine;

    private AnimUtils() {
    }

    // ---- dp to pixels ----

    private static float density() {
        // Asks DisplayUtils.dpToPx(1f) on every call; each conversion below multiplies its dp
        // value by this result, so all of them follow it.
        return DisplayUtils.dpToPx(1f);
    }

    public static float dp(int dp) {
        return dp * density();
    }

    public static float dp2px(float dp) {
        return dp * density();
    }

    public static int dp2pxInt(int dp) {
        // The int variants round to the nearest pixel: with a factor of 2.75, 3 dp is 8.25 and
        // becomes 8, while the float variants keep 8.25.
        return Math.round(dp * density());
    }

    public static float dpFloat(float dp) {
        return dp * density();
    }

    public static float dpIntToPx(int dp) {
        return dp * density();
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * density());
    }

    public static float dpToPxFloat(float dp) {
        return dp * density();
    }

    // ---- resources of the running app ----

    public static int getColor(int colorRes) {
        // Reads AppContext.context, so this and getString need the application to have been
        // attached first.
        return ContextCompat.getColor(AppContext.context, colorRes);
    }

    public static String getString(int stringRes) {
        return AppContext.context.getString(stringRes);
    }

    public static String getStringRes(int stringRes) {
        return getString(stringRes);
    }

    // ---- highlighted text ----

    /** Colours the characters from start to end with the given colour resource. */
    public static void setColorSpan(SpannableString text, int colorRes, int start, int end) {
        // end is exclusive, so start 0 and end 3 colour the first three characters.
        text.setSpan(new ForegroundColorSpan(getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Highlights the characters from start to end in the app's green. */
    public static void setSpan(SpannableString text, int start, int end) {
        setColorSpan(text, R.color.primary_green, start, end);
    }

    public static void setSpanColor(SpannableString text, int start, int end) {
        setSpan(text, start, end);
    }

    /** Highlights a count of threats in red. */
    public static void applySpan(SpannableString text, int start, int end) {
        setColorSpan(text, R.color.primary_red_top, start, end);
    }

    // ---- collections ----

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        // A non-Collection iterable can't report its size without being walked, so the caller's
        // default is used: a List of 5 gives 5, a bare Iterable gives defaultSize.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int estimateSize(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static <T> boolean contains(T[] array, T value) {
        return indexOf(array, value) >= 0;
    }

    public static <T> int indexOf(T[] array, T value) {
        for (int i = 0; i < array.length; i++) {
            // The comparison allows null: a null value matches the first null slot and any other
            // value matches by equals, so searching ["a", null] for null gives 1.
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> Iterator<T> iterator(T[] array) {
        // Arrays.asList wraps the array without copying, so the iterator sees later writes to the
        // array, and its remove throws UnsupportedOperationException.
        return Arrays.asList(array).iterator();
    }

    public static <T> List<T> listOf(T[] items) {
        // Copied into a new ArrayList, so the result can grow and shrink and does not write
        // through to the array.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> Set<T> setOf(T[] items) {
        // LinkedHashSet keeps each element at its first place and drops later duplicates, so ["b",
        // "a", "b"] gives [b, a].
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        // Lists of zero or one element are already in order and are left as they are.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        sort(list, comparator);
    }

    /** The string value under the key, or the fallback when it is missing. */
    public static String getValue(Map<String, ?> data, String fallback, String key) {
        // A null map, a missing key and a null value all give the fallback; any other value
        // becomes text through toString.
        Object value = data == null ? null : data.get(key);
        return value == null ? fallback : value.toString();
    }

    public static String readText(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int count;
        // Reads 8192 characters at a time until read returns -1 at the end of the stream; closing
        // the reader is left to the caller.
        while ((count = reader.read(buffer)) != -1) {
            text.append(buffer, 0, count);
        }
        return text.toString();
    }

    // ---- threads, vector paths, providers ----

    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper and so counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String describeState() {
        return "thread " + Thread.currentThread().getName();
    }

    /** Adds the outline described by SVG path data to the path. */
    public static void parsePath(String pathData, Path path) {
        Path parsed = PathParser.createPathFromPathData(pathData);
        // Only an outline that was actually parsed is appended, and whatever path already holds
        // stays in it.
        if (parsed != null) {
            path.addPath(parsed);
        }
    }

    public static void loadPath(String pathData, Path path) {
        parsePath(pathData, path);
    }

    public static void parsePathData(String pathData, Path path) {
        parsePath(pathData, path);
    }

    /** Calls a method of the app's own content provider. */
    public static Bundle applyUpdate(Uri uri, String method, String arg, Bundle extras) {
        try {
            // ContentResolver.call throws IllegalArgumentException when no provider matches the
            // URI; that case is logged and answered with null, while other exceptions still
            // propagate.
            return AppContext.context.getContentResolver().call(uri, method, arg, extras);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "no provider for " + uri, e);
            return null;
        }
    }

    // ---- the source of the intent that opens a screen ----

    public static void putSource(Intent intent, String source) {
        intent.putExtra(BaseDialogActivity.EXTRA_SOURCE, source);
    }

    public static void putSourceExtra(Intent intent, String source) {
        putSource(intent, source);
    }

    public static void setTransition(Intent intent, String source) {
        putSource(intent, source);
    }

    /** Logs where the screen was opened from. */
    public static void processIntent(Intent intent) {
        // A missing intent or a missing extra is logged as "opened from null".
        String source = intent == null ? null : intent.getStringExtra(BaseDialogActivity.EXTRA_SOURCE);
        Log.d(TAG, "opened from " + source);
    }

    public static void consumeIntent(Intent intent) {
        processIntent(intent);
    }

    public static void handleIntent(Intent intent) {
        processIntent(intent);
    }

    // ---- usage log (logcat only) ----

    public static void track(Object ad) {
        Log.d(TAG, "ad shown: " + ad);
    }

    public static void trackCount(int count) {
        Log.d(TAG, "count " + count);
    }

    public static void logCount(int count) {
        trackCount(count);
    }

    public static void logDuration(long durationMs) {
        Log.d(TAG, "duration " + durationMs + " ms");
    }

    public static void reportScanDuration(long durationMs) {
        logDuration(durationMs);
    }

    // ---- the "leave this screen?" dialog ----

    public static boolean isFinishingOrDestroyed(Activity activity) {
        // isFinishing covers a screen on its way out and isDestroyed one already gone; either one
        // means the screen should not show a dialog.
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** A text of the dialog's parameters: a DialogItem, or an object with public text fields. */
    private static CharSequence text(Object params, String field) {
        // A DialogItem maps the four texts onto its own fields: title, summary for the content,
        // path for the OK text, and label for anything else, which covers the cancel text.
        if (params instanceof DialogItem) {
            DialogItem item = (DialogItem) params;
            switch (field) {
                case "title":
                    return item.title;
                case "content":
                    return item.summary;
                case "okText":
                    return item.path;
                default:
                    return item.label;
            }
        }
        try {
            // getField finds only public fields, inherited ones included. A missing or
            // inaccessible field gives null, and so does a value that is not a CharSequence; the
            // label then shows no text.
            Field f = params.getClass().getField(field);
            Object value = f.get(params);
            return value instanceof CharSequence ? (CharSequence) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Asks before the user leaves the screen: OK runs the item's action (DialogItem) or stays,
     * cancel leaves the screen, the close icon just closes the dialog.
     */
    public static void showDialog(BaseActivity activity, Object screen, Object params) {
        // Inflated without a parent because setContentView makes the Dialog its container.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_prevent_back, null);
        ((TextView) dialogView.findViewById(R.id.titleLabel)).setText(text(params, "title"));
        ((TextView) dialogView.findViewById(R.id.contentLabel)).setText(text(params, "content"));
        ((TextView) dialogView.findViewById(R.id.okButton)).setText(text(params, "okText"));
        ((TextView) dialogView.findViewById(R.id.cancelButton)).setText(text(params, "cancelText"));
        // Each handler gets the same params, so OK can reach a DialogItem's action.
        dialogView.findViewById(R.id.closeImageView).setOnClickListener(v -> onCloseDialog(activity, params, v));
        dialogView.findViewById(R.id.okButton).setOnClickListener(v -> onConfirmDialog(activity, params, v));
        dialogView.findViewById(R.id.cancelButton).setOnClickListener(v -> onCancelDialog(activity, params, v));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(dialogView);
        // Shown through the activity, which the three handlers and stopAnimations later ask to
        // dismiss it.
        activity.showDialog(dialog);
        Window window = dialog.getWindow();
        // getWindow can return null, so the layout is applied only when the dialog has a window.
        if (window != null) {
            HashUtils.setWindowLayout(24, DisplayUtils.getScreenWidth(), window, -2);
        }
    }

    public static void showItem(BaseActivity activity, Object screen, Object params) {
        showDialog(activity, screen, params);
    }

    public static void onConfirmDialog(BaseActivity activity, Object params, View view) {
        // The dialog is dismissed before the action runs, so the action starts with no dialog on
        // screen. Params that are not a DialogItem only close the dialog, and the user stays on
        // the screen.
        activity.dismissDialog();
        if (params instanceof DialogItem) {
            ((DialogItem) params).action.invoke();
        }
    }

    public static void onCancelDialog(BaseActivity activity, Object params, View view) {
        // The dialog is dismissed before finish, so the screen does not end with it still open.
        activity.dismissDialog();
        activity.finish();
    }

    public static void onCloseDialog(BaseActivity activity, Object params, View view) {
        activity.dismissDialog();
    }

    public static void onConfirmExitDialog(BaseActivity activity, Object params, View view) {
        onConfirmDialog(activity, params, view);
    }

    public static void onCancelExitDialog(BaseActivity activity, Object params, View view) {
        onCancelDialog(activity, params, view);
    }

    public static void onCloseExitDialog(BaseActivity activity, Object params, View view) {
        onCloseDialog(activity, params, view);
    }

    /** Closes the screen's dialog when the screen stops. */
    public static void stopAnimations(BaseActivity activity, Object screen) {
        // All the stop-time aliases below lead here, so each of them only closes the dialog.
        activity.dismissDialog();
    }

    public static void cancelAnimations(BaseActivity activity, Object screen) {
        stopAnimations(activity, screen);
    }

    public static void removeCallbacks(BaseActivity activity, Object screen) {
        stopAnimations(activity, screen);
    }

    public static void unregister(BaseActivity activity, Object screen) {
        stopAnimations(activity, screen);
    }

    /** A random int in the range (both ends included); IllegalArgumentException when it is empty. */
    public static int randomInRange(Random2 random, IntRange range) {
        // An empty range has no value to give, so the method fails instead of returning one
        // outside the range.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        // range.last + 1 would overflow at Integer.MAX_VALUE. A range of 1..6 asks nextInt(1, 7);
        // 5..MAX_VALUE asks nextInt(4, MAX_VALUE) and adds 1; the full int range falls back to
        // nextInt().
        return range.last < Integer.MAX_VALUE ? random.nextInt(range.first, range.last + 1)
                : range.first > Integer.MIN_VALUE ? random.nextInt(range.first - 1, range.last) + 1 : random.nextInt();
    }
}

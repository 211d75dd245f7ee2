/*
 * Dispatches a key event on behalf of a window callback. On Android P and later it hands the event
 * straight to the KeyEventSource. On older versions an Activity first offers the menu key to its
 * action bar, then the window, then the decor view, then KeyEvent.dispatch. A Dialog first offers
 * the key to its own key listener, read from a private field, and then uses the same window chain.
 * Other callbacks try the given view and then the source. The reflected method and field are
 * looked up once and cached in static fields next to their fetched flags.
 */
package com.quarivik.supercleaner.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyEventDispatcher {

    /**
     * Cached Dialog.mOnKeyListener field; stays null if the lookup failed.
     */
    public static Field	dialogListenerField;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so the field reflection
     * runs at most once.
     */
    public static boolean	sDialogListenerFieldFetched;
    public static Method	sActionBarMenuKeyMethod;
    public static boolean	sActionBarMethodFetched;

    public KeyEventDispatcher() {
        super();
    }

    /**
     * Returns false for a null source, and true as soon as any stage consumes the event.
     */
    public static boolean dispatchKeyEvent(KeyEventSource source, View view, Window.Callback callback, KeyEvent event) {
        boolean handled = false;
        if(source == null) {
            return false;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return source.dispatch(event);
        }

        if(callback instanceof Activity) {
            Activity activity = (Activity)callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature id 8 is Window.FEATURE_ACTION_BAR, and key code 82 below is
            // KeyEvent.KEYCODE_MENU.
            if(window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // The menu key goes to the action bar first, looked up by reflection.
                if(event.getKeyCode() == 82 && actionBar != null) {
                    if(!sActionBarMethodFetched) {
                        try {
                            KeyEventDispatcher.sActionBarMenuKeyMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        }
                        catch(NoSuchMethodException ignored) {
                        }

                        // Marked fetched even on NoSuchMethodException, so a missing method is not
                        // searched for again.
                        KeyEventDispatcher.sActionBarMethodFetched = true;
                    }

                    Method menuKeyMethod = KeyEventDispatcher.sActionBarMenuKeyMethod;
                    if(menuKeyMethod != null) {
                        try {
                            // Unboxing expects the reflected method to return a boolean; an
                            // invocation error leaves handled false.
                            handled = (Boolean) menuKeyMethod.invoke(actionBar, event);
                        }
                        catch(IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }

                    if(handled) {
                        return true;
                    }
                }
            }

            // superDispatchKeyEvent sends the event down the window's view hierarchy.
            if(window.superDispatchKeyEvent(event)) {
                return true;
            }

            View decorView = window.getDecorView();
            if(ViewUtils.handleKeyEvent(decorView, event)) {
                return true;
            }

            // The last resort is the Activity's own key callbacks through KeyEvent.dispatch, using
            // the decor view's dispatcher state when a decor view exists.
            KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;
            return event.dispatch(activity, state, activity);
        }

        if(callback instanceof Dialog) {
            Dialog dialog = (Dialog)callback;
            if(!KeyEventDispatcher.sDialogListenerFieldFetched) {
                try {
                    // Dialog keeps its OnKeyListener in a private field, so the field is read by
                    // reflection.
                    Field field = Dialog.class.getDeclaredField("mOnKeyListener");
                    KeyEventDispatcher.dialogListenerField = field;
                    field.setAccessible(true);
                }
                catch(NoSuchFieldException ignored) {
                }

                KeyEventDispatcher.sDialogListenerFieldFetched = true;
            }

            DialogInterface.OnKeyListener listener = null;
            if(KeyEventDispatcher.dialogListenerField != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) KeyEventDispatcher.dialogListenerField.get(dialog);
                }
                catch(IllegalAccessException ignored) {
                }
            }

            // A listener that consumes the key ends dispatch before the window sees it.
            if(listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }

            Window window = dialog.getWindow();
            if(window.superDispatchKeyEvent(event)) {
                return true;
            }

            View decorView = window.getDecorView();
            if(ViewUtils.handleKeyEvent(decorView, event)) {
                return true;
            }

            KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;
            return event.dispatch(dialog, state, dialog);
        }

        // && binds tighter than ||, so the view is tried first when non-null, and the source only
        // if the view did not handle the event.
        return view != null && ViewUtils.handleKeyEvent(view, event) || source.dispatch(event);
    }

    public interface KeyEventSource {
        boolean dispatch(KeyEvent event);
    }

}

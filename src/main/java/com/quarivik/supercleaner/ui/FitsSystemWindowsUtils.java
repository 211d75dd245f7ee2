/*
 * Uses reflection to reach View's fitsSystemWindows methods that the public API does not expose.
 * The static block looks up computeFitSystemWindows(Rect, Rect) once, when the class loads.
 * applyOptionalFitsSystemWindows looks up its method by name on every call. isLayoutRtl only
 * compares the layout direction.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * fitsSystemWindows相关的反射工具
 */
public class FitsSystemWindowsUtils {
    /**
     * Stays null when View does not declare computeFitSystemWindows(Rect, Rect), so any caller
     * must check for null before invoking it.
     */
    public static Method computeFitSystemWindowsMethod = null;

    static {
        try {
            Class<?>[] paramsType = new Class<?>[2];
            paramsType[0] = Rect.class;
            paramsType[1] = Rect.class;
            computeFitSystemWindowsMethod =
                    View.class.getDeclaredMethod("computeFitSystemWindows", paramsType);
            if (!computeFitSystemWindowsMethod.isAccessible()) {
                computeFitSystemWindowsMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
        }
    }

    /**
     * 反射调用view的makeOptionalFitsSystemWindows
     */
    public static void applyOptionalFitsSystemWindows(View view) {
        try {
            // getMethod finds only public methods, inherited ones included, so the lookup starts
            // from the view's runtime class. Any lookup or invocation failure is swallowed and the
            // view is left unchanged.
            Method optionalFitsSystemWindowsMethod =
                    view.getClass().getMethod("makeOptionalFitsSystemWindows");

            if (!optionalFitsSystemWindowsMethod.isAccessible()) {
                optionalFitsSystemWindowsMethod.setAccessible(true);
            }
            optionalFitsSystemWindowsMethod.invoke(view);
        } catch (NoSuchMethodException
                | InvocationTargetException
                | IllegalAccessException ignored) {
        }
    }

    /**
     * view是否为rtl布局
     */
    public static boolean isLayoutRtl(View view) {
        return ViewUtils.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }
}

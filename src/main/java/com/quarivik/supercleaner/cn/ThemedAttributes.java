/*
 * Wraps a TypedArray of styled attributes together with its Context. The static obtain methods
 * build a wrapper around context.obtainStyledAttributes, with or without a default style. Most
 * getters pass straight through to the array. Color state lists and drawables are first resolved
 * by resource id through AppCompatResources and fall back to the array. Fonts go through
 * ResourcesCompat with one reused TypedValue held in this object's state.
 */
package com.quarivik.supercleaner.cn;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class ThemedAttributes {
    public final Context context;
    /**
     * Created on the first getFont call that finds a resource id, then reused by later calls on
     * this instance.
     */
    public TypedValue typedValue;
    public final TypedArray array;

    public ThemedAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.array = typedArray;
    }

    public static ThemedAttributes obtain(Context context, AttributeSet set, int[] attrs) {
        return new ThemedAttributes(context, context.obtainStyledAttributes(set, attrs));
    }

    public static ThemedAttributes obtainWithStyle(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new ThemedAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public float getDimension(int index, float defValue) {
        return this.array.getDimension(index, defValue);
    }

    public String getString(int index) {
        return this.array.getString(index);
    }

    public int getColor(int index, int defValue) {
        return this.array.getColor(index, defValue);
    }

    public boolean hasValue(int index) {
        return this.array.hasValue(index);
    }

    public int getResourceId(int index, int defValue) {
        return this.array.getResourceId(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        int resourceId;
        // A non-zero resource id is resolved through AppCompatResources. If that yields null, or
        // the attribute holds an inline color with no id, the array's own value is returned.
        if (this.array.hasValue(index) && (resourceId = this.array.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(this.context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return this.array.getColorStateList(index);
    }

    public CharSequence getText(int index) {
        return this.array.getText(index);
    }

    public int getLayoutDimension(int index, int defValue) {
        return this.array.getLayoutDimension(index, defValue);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return this.array.getBoolean(index, defValue);
    }

    public Typeface getFont(int index, int style, ResourcesCompat.FontCallback callback) {
        int resourceId = this.array.getResourceId(index, 0);
        // Zero means no font resource is set, so null is returned without touching typedValue.
        if (resourceId == 0) {
            return null;
        }
        if (this.typedValue == null) {
            this.typedValue = new TypedValue();
        }
        Context context = this.context;
        // A restricted context cannot load resources, so null is returned in that case.
        return !context.isRestricted() ? ResourcesCompat.getFont(context, resourceId, this.typedValue, style, callback) : null;
    }

    public int getInt(int index, int defValue) {
        return this.array.getInt(index, defValue);
    }

    public Drawable getDrawable(int index) {
        int resourceId;
        // With no value or no resource id, the array's getDrawable handles it directly; otherwise
        // AppCompatResources loads the drawable by id.
        if (!this.array.hasValue(index) || (resourceId = this.array.getResourceId(index, 0)) == 0) {
            return this.array.getDrawable(index);
        }
        return AppCompatResources.getDrawable(this.context, resourceId);
    }

    /**
     * Unlike getDrawable, this returns null when there is no resource id, rather than reading an
     * inline value.
     */
    public Drawable getDrawableIfKnown(int index) {
        int resourceId;
        if (!this.array.hasValue(index) || (resourceId = this.array.getResourceId(index, 0)) == 0) {
            return null;
        }
        AppCompatDrawableManager manager = AppCompatDrawableManager.get();
        Context context = this.context;
        Drawable drawable;
        // The lookup runs while holding the manager's monitor, so concurrent callers go through it
        // one at a time.
        synchronized (manager) {
            drawable = manager.getDrawable(context, resourceId);
        }
        return drawable;
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return this.array.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return this.array.getDimensionPixelSize(index, defValue);
    }
}

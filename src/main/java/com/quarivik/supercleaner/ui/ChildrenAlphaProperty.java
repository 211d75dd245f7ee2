/*
 * Animatable float property that sets one alpha on every current child of a ViewGroup and stores
 * it in a view tag for later reads; CHILDREN_ALPHA is a shared instance.
 */
package com.quarivik.supercleaner.ui;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        // Returns 1f when set has never stored a tag on this view.
        return (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag) == null ? 1f
                : (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    }

    @Override
    public void set(ViewGroup object, Float value) {
        float floatValue = value;
        object.setTag(R.id.mtrl_internal_children_alpha_tag, floatValue);
        for (int i = 0, count = object.getChildCount(); i < count; i++) {
            object.getChildAt(i).setAlpha(floatValue);
        }
    }
}

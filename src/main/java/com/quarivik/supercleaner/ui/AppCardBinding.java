/*
 * Groups the views of one card row into a single object: a root layout plus two card and icon
 * pairs. Every field is final and set once from the constructor, so callers read the same view
 * references for the life of the binding.
 */
package com.quarivik.supercleaner.ui;

import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class AppCardBinding {
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final LinearLayoutCompat root;

    public AppCardBinding(LinearLayoutCompat root, CardView cardFirst, CardView cardSecond, ImageView iconFirst, ImageView iconSecond) {
        this.root = root;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
    }
}

/*
 * Groups the views of one card item (the card root, an icon, a title, a description, a value and
 * its unit) in final fields that the constructor sets once, so callers reach each view through a
 * field.
 */
package com.quarivik.supercleaner.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.oh.app.view.TypefaceTextView;

public final class CardItemViews {
	public final CardView root;
	public final ImageView icon;
	public final TypefaceTextView titleText;
	public final TextView descText;
	public final TypefaceTextView valueText;
	public final TypefaceTextView unitText;
	public CardItemViews(CardView root, ImageView icon, TypefaceTextView titleText, TextView descText, TypefaceTextView valueText, TypefaceTextView unitText) {
		super();
		this.root = root;
		this.icon = icon;
		this.titleText = titleText;
		this.descText = descText;
		this.valueText = valueText;
		this.unitText = unitText;
		
	}
}

/*
 * Bundles the views of one article card that were already looked up, so callers reach them through
 * fields; it only stores the four references it is given.
 */
package com.quarivik.supercleaner.ui;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of the home screen's article card (layout home_article_item).
 */
public final class ItemHomeArticleBinding {
	public final CardView root;
	public final TextView desc;
	public final TextView labelAvailable;
	public final TextView title;

	public ItemHomeArticleBinding(CardView root, TextView desc, TextView labelAvailable, TextView title) {
		this.root = root;
		this.desc = desc;
		this.labelAvailable = labelAvailable;
		this.title = title;
	}
}

/*
 * Supplies one home-screen list card that shows a single article, picked at construction from a
 * fixed set of ten title and description pairs. The constructor fills the list and fixes an index.
 * createViewHolder wires the card's three text views into a binding. bindViewHolder writes the
 * chosen pair into those views and makes a tap open the detail screen with that same pair as
 * extras. The stored index is read again on each bind and each tap, so both use whatever index is
 * current at that moment.
 */
package com.quarivik.supercleaner.ui;

import android.util.Pair;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.article.ArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class ArticleListAdapter extends AbstractFlexibleItem {

	/**
	 * Holds the view binding so bindViewHolder can reach the card's text views without repeating
	 * the lookups.
	 */
	public static final class ArticleViewHolder extends SelectableItemHolder {

		public final ItemHomeArticleBinding binding;

		public ArticleViewHolder(ItemHomeArticleBinding binding, FlexibleAdapter<?> adapter) {
			super(binding.root, adapter, false);
			this.binding = binding;
		}
	}

	/**
	 * Kept so the click listener can build and start the detail-screen intent.
	 */
	public final Context context;

	/**
	 * Each pair is read as title first and description second, both when binding and when building
	 * the intent extras.
	 */
	public final ArrayList<Pair<String, String>> articles;

	/**
	 * Must stay within 0 to articles.size() - 1, because bind and click index the list with it
	 * directly.
	 */
	public int selectedIndex;

	public ArticleListAdapter(Context context) {
		super();
		this.context = context;
		articles = new ArrayList<>();
		articles.clear();
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		articles.add(new Pair<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
		// Show one randomly chosen article
		selectedIndex = Random2.Companion.nextInt(articles.size());
	}

	/**
	 * Identity equality paired with a class-wide hash keeps the equals/hashCode contract: equal
	 * items are the same object and so share a hash.
	 */
	@Override
	public boolean equals(Object other) {
		return other == this;
	}

	@Override
	public int hashCode() {
		return ArticleListAdapter.class.hashCode();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.home_article_item;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
		// Bind the item views, reporting the first missing one by its resource name
		int id = R.id.tv_desc;
		TextView desc = (TextView) view.findViewById(R.id.tv_desc);
		if (desc != null) {
			id = R.id.tv_label_available;
			TextView labelAvailable = (TextView) view.findViewById(R.id.tv_label_available);
			if (labelAvailable != null) {
				id = R.id.tv_title;
				TextView title = (TextView) view.findViewById(R.id.tv_title);
				if (title != null) {
					// The layout root must be a CardView, otherwise this cast throws
					// ClassCastException.
					CardView root = (CardView) view;
					ItemHomeArticleBinding binding = new ItemHomeArticleBinding(root, desc, labelAvailable, title);
					return new ArticleViewHolder(binding, adapter);
				}
			}
		}
		// Reached only when a lookup returned null, and id then holds that view's id; for example,
		// it is tv_title when the first two views were found.
		String resourceName = view.getResources().getResourceName(id);
		String message = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName);
		throw new NullPointerException(message);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
		// Position and payloads are ignored, so every bind shows the selected article, and
		// tv_label_available keeps whatever the layout gives it.
		ArticleViewHolder vh = (ArticleViewHolder) holder;
		ItemHomeArticleBinding binding = vh.binding;
		binding.title.setText(articles.get(selectedIndex).first);
		binding.desc.setText(articles.get(selectedIndex).second);
		// selectedIndex is read when the tap happens, not when the listener is set.
		binding.root.setOnClickListener((view) -> {
			Context context = this.context;
			Intent intent = new Intent(this.context, ArticleDetailActivity.class);
			intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), articles.get(selectedIndex).first);
			intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), articles.get(selectedIndex).second);
			context.startActivity(intent);
		});
	}
}

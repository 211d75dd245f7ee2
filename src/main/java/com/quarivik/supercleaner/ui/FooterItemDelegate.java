/*
 * Supplies a FlexibleAdapter list item for the home footer. createViewHolder finds the days text
 * view in the inflated layout and wraps it, with the root LinearLayout, in a binding held by a
 * FooterViewHolder. bindViewHolder then fills that text view with the number of days since install
 * and colours the number. The context passed to the constructor is used for both the string and
 * the colour lookup.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class FooterItemDelegate extends AbstractFlexibleItem {
	public final Context context;
	@Override
	public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
		FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
		Preconditions.checkNotNull(footerViewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
		long currentTimeMillis = System.currentTimeMillis();
		// initOnce runs before installTime is read, because the day count below needs that value.
		AppInstallTracker.initOnce();
		Number installTime = AppInstallTracker.installTime;
		Preconditions.requireNonNull(installTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Days since install, counting the install day as day one
		int days = (int) ((currentTimeMillis - installTime.longValue()) / 86400000 + 1L);
		// For an install 36 hours ago, 129600000 / 86400000 gives 1 and the count is 2; that count
		// fills the placeholder in home_footer_item_desc.
		String needParseString = context.getString(R.string.home_footer_item_desc, days);
		SpannableString parsedString = new SpannableString(needParseString);
		// The span assumes the number starts at character 9 of the formatted text and covers as
		// many characters as the count has digits, so 12 days colours characters 9 and 10; flag 33
		// is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		parsedString.setSpan(new ForegroundColorSpan(ColorCompat.getColor(context, R.color.main_footer_highlight_color)), 9, String.valueOf(days).length() + 9, 33);
		footerViewHolder.binding.textView.setText(parsedString);
	}
	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
		Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
		View adapterVieww = view;
		TextView textView = (TextView) adapterVieww.findViewById(R.id.tv_days);
		// If the layout has no tv_days view, the exception message ends with that id's resource
		// name, which points to the view that is missing.
		if (textView == null) {
			String idName = view.getResources().getResourceName(R.id.tv_days);
			throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(idName));
		}
		LayoutViewHolder binding = new LayoutViewHolder((LinearLayout) view, textView);
		Preconditions.requireNonNull(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
		return new FooterViewHolder(binding, adapter);
	}
	public FooterItemDelegate(Context context) {
		super();
		Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
		this.context = context;
	}
	@Override
	public int getLayoutRes() {
		return R.layout.home_footer_item;
	}
	@Override
	public boolean equals(Object other) {
		// Equality is by identity only, while hashCode below returns the same value for every
		// instance, so equal items still always have equal hashes.
		return other == this;
	}
	@Override
	public int hashCode() {
		return FooterItemDelegate.class.hashCode();
	}
	/**
	 * Keeps the binding so that bindViewHolder can reach its text view; the root layout goes to
	 * the superclass along with the adapter.
	 */
	public static final class FooterViewHolder extends SelectableItemHolder {
		public final LayoutViewHolder binding;
		public FooterViewHolder(LayoutViewHolder binding, FlexibleAdapter<?> adapter) {
			super(binding.layout, adapter, false);
			Preconditions.checkNotNull(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
			Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.binding = binding;
		}
	}
}

/*
 * A FlexibleAdapter list item that shows three counters on a card. createViewHolder looks up the
 * card's four text views and wraps them in a binding held by ViewHolder. bindViewHolder then
 * writes three counts into that binding as text: two stored counts, each read from its own
 * MmkvStore, and the popup count from PopupShowTracker.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.TypefaceTextView;

import java.util.List;

public final class HomeStatisticsItem extends AbstractFlexibleItem {
    @Override
    public int getLayoutRes() {
        return R.layout.home_statistics_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        HomeStatisticsItem.ViewHolder vh = (HomeStatisticsItem.ViewHolder)holder;

        Preconditions.checkNotNull(vh, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each store falls back to 0 when its key is absent, so an unset counter shows 0.
        vh.binding.coolTimes.setText(String.valueOf(MmkvStore.Companion.get(StatKeys.PREFS_NAME).getInt(StatKeys.TIMES_KEY, 0)));
        vh.binding.healthTimes.setText(String.valueOf(PopupShowTracker.getCount()));
        vh.binding.saveTimes.setText(String.valueOf(MmkvStore.Companion.get(PrefKeys.PREFS_NAME).getInt(PrefKeys.TIMES_KEY, 0)));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HomeStatisticsBinding binding;
        // id always holds the resource being looked up, so on the first missing view the exception
        // below names exactly that resource.
        int id = R.id.tv_cool_times;
        TypefaceTextView coolTimes = (TypefaceTextView)view.findViewById(R.id.tv_cool_times);
        if (coolTimes != null) {
            id = R.id.tv_health_times;
            TypefaceTextView healthTimes = (TypefaceTextView)view.findViewById(R.id.tv_health_times);
            if (healthTimes != null) {
                id = R.id.tv_label_available;
                TextView labelAvailable = (TextView)view.findViewById(R.id.tv_label_available);
                if (labelAvailable != null) {
                    id = R.id.tv_save_times;
                    TypefaceTextView saveTimes = (TypefaceTextView)view.findViewById(R.id.tv_save_times);
                    if (saveTimes != null) {
                        // The root view of the inflated layout must be a CardView, or this cast
                        // throws ClassCastException.
                        CardView root = (CardView)view;
                        binding = new HomeStatisticsBinding(root, coolTimes, healthTimes, labelAvailable, saveTimes);
                        Preconditions.checkNotNullExpressionValue(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return new HomeStatisticsItem.ViewHolder(binding, adapter);
                    }
                }
            }
        }

        // Reached only when one of the four lookups returned null; the message ends with that
        // view's resource name, for example the entry for tv_health_times if that view is missing.
        String resourceName = view.getResources().getResourceName(id);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity, and hashCode returns one class-wide value for every instance,
        // which keeps the two consistent because equal objects always share a hash.
        return other == this;
    }

    @Override
    public int hashCode() {
        return HomeStatisticsItem.class.hashCode();
    }

    /**
     * The context is only null-checked and not stored; the bind step reads its values from the
     * stores at bind time.
     */
    public HomeStatisticsItem(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final class ViewHolder extends SelectableItemHolder {

        public final HomeStatisticsBinding binding;

        public ViewHolder(HomeStatisticsBinding binding, FlexibleAdapter<?> adapter) {
            super(binding.root, adapter, false);
            Preconditions.checkNotNull(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.binding = binding;
        }
    }
}

/*
 * A row in a FlexibleAdapter list of installed apps, showing the app's icon, its label and a '+'
 * or '-' mark. Clicking the row flips its selected flag, rewrites the stored game list through
 * setGame and redraws the mark in place. Items are equal by package name, so the adapter treats
 * two items for the same package as one.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * An installed app in the "add game" list; a click adds it to the user's games or takes it out again.
 * The games are kept by ProcessManager (its stored list).
 */
public final class GameItem extends AbstractFlexibleItem<GameItem.ViewHolder> {
    public final String packageName;
    /**
     * Flipped by the row's click handler; it picks the mark, '-' when selected and '+' otherwise.
     */
    public boolean selected;

    public GameItem(String packageName, boolean selected) {
        this.packageName = packageName;
        this.selected = selected;
    }

    /** Adds the package to the stored games or removes it from them. */
    public static void setGame(String packageName, boolean add) {
        List<String> games = ProcessManager.INSTANCE.getStoredList();
        // Removing first means an add never puts in a second copy of a package already listed
        // once, and removing a package that is not listed changes nothing.
        games.remove(packageName);
        if (add) {
            games.add(packageName);
        }
        // Saves the whole list as one string joined by the separator, so games a and b are stored
        // as a, separator, b.
        ProcessManager.prefs.putString(ProcessManager.prefKey, String.join(ProcessManager.listSeparator, games));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GameItem && ((GameItem) other).packageName.equals(packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_game_boost_add_game;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.getIcon(packageName));
        holder.labelView.setText(AppIconLoader2.INSTANCE.getLabel(packageName));
        // Set on every bind because a recycled holder may still show another item's mark.
        holder.stateView.setText(selected ? "-" : "+");
        holder.itemView.setOnClickListener(v -> {
            selected = !selected;
            // Saved at once on each click, before the mark is redrawn.
            setGame(packageName, selected);
            holder.stateView.setText(selected ? "-" : "+");
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final TextView stateView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_image_view);
            labelView = view.findViewById(R.id.title_label);
            stateView = view.findViewById(R.id.state_label);
        }
    }
}

/*
 * A RecyclerView adapter that shows one square icon for each package name in the given list, in
 * list order. Its views are plain ImageViews built in code, so it uses no layout file.
 */
package com.quarivik.supercleaner.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The game boost carousel: one icon for each game the user added. */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so later changes to this list show only after the adapter is
     * notified.
     */
    public final List<String> packages;

    public GameListAdapter(List<String> packages) {
        this.packages = packages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // 96 dp in pixels, with any fraction cut off: at density 2.0 this is 192 px, and at 1.5 it
        // is 144 px.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.icon.setImageDrawable(AppIconLoader2.INSTANCE.getIcon(packages.get(position)));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public ViewHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}

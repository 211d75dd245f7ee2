/*
 * Builds one app row of an app-lock list: label, icon and a Lottie lock animation, with lock state
 * kept as whether HistoryStore holds an entry for the package. bindViewHolder shows the animation
 * for the current state at its final frame. A click that passes the debounce flips the state in
 * HistoryStore, plays the matching animation and, once it ends or is cancelled, tells the
 * OnLockChangeListener. Equality is by identity, so rows with the same package stay distinct.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.List;

public final class AppLockItem extends AbstractFlexibleItem {

    public final Context context;
    public final String label;
    public final String packageName;
    public OnLockChangeListener listener;
    public long lastClickTime;

    public AppLockItem(final Context aContext, final String aPackageName) {
        super();

        context = aContext;
        packageName = aPackageName;
        // A null label becomes an empty string, so setText and hashCode never receive null.
        final String loadedLabel = AppIconLoader2.INSTANCE.getLabel(aPackageName);
        label = loadedLabel == null ? "" : loadedLabel;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_normal_app_lock_home;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new AppLockViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(final FlexibleAdapter adapter, final RecyclerView.ViewHolder viewHolder,
                                       final int position, final List payloads) {
        final AppLockViewHolder holder = (AppLockViewHolder) viewHolder;

        holder.labelView.setText(label);
        holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.loadIcon(packageName));
        // The animation shown depends on whether the package has a history entry.
        if (HistoryStore.hasHistoryEntry(packageName)) {
            holder.lockView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            holder.lockView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Progress 1 shows the last frame at once instead of playing the animation.
        holder.lockView.setProgress(1);
        holder.itemView.setOnClickListener(v -> onLockClick(this, holder, v));
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other;
    }

    /**
     * Multiplies the label, package and context hashes; int overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        return label.hashCode() * 31
                * (packageName.hashCode() * 31 * context.hashCode());
    }

    public final void setListener(final OnLockChangeListener lsn) {
        listener = lsn;
    }

    public static void onLockClick(final AppLockItem component, final AppLockViewHolder holder, final View view) {
        // Ignore clicks that follow the previous one within 900 ms.
        final var now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. After a click accepted at time t,
        // one at t+500 is dropped and one at t+900 is accepted; dropped clicks do not move the
        // timestamp.
        if (now - component.lastClickTime < 900L) {
            return;
        }
        component.lastClickTime = now;
        // Only this click's listener may report the change; the view may be a recycled row's
        holder.lockView.removeAllAnimatorListeners();

        // A present entry is removed; otherwise one is added with the current time.
        if (HistoryStore.hasHistoryEntry(component.packageName)) {
            final String key = component.packageName;
            // Load, change and save run under the HistoryStore class lock, so two such sequences
            // here cannot interleave and lose an update.
            synchronized (HistoryStore.class) {
                // An empty package name skips the store, though the animation still plays and the
                // listener still fires.
                if (key.length() != 0) {
                    final LinkedHashMap<String, Long> entries = HistoryStore.loadHistory();
                    // The store is rewritten only if the key was actually present.
                    if (entries.remove(key) != null) {
                        HistoryStore.saveHistory(entries);
                    }
                }
            }
            holder.lockView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The listener is told on end and also on cancel, so an interrupted animation still
            // reports; this branch passes true.
            holder.lockView.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    final var listener = component.listener;
                    if (listener != null) {
                        listener.onLockChanged(component, component.packageName, true);
                    }
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    final var listener = component.listener;
                    if (listener != null) {
                        listener.onLockChanged(component, component.packageName, true);
                    }
                }
            });
        } else {
            final String key = component.packageName;
            synchronized (HistoryStore.class) {
                if (key.length() != 0) {
                    final LinkedHashMap<String, Long> entries = HistoryStore.loadHistory();
                    // put replaces any existing timestamp for the package.
                    entries.put(key, System.currentTimeMillis());
                    HistoryStore.saveHistory(entries);
                }
            }
            holder.lockView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same reporting on end or cancel as the other branch, but passing false.
            holder.lockView.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    final var listener = component.listener;
                    if (listener != null) {
                        listener.onLockChanged(component, component.packageName, false);
                    }
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    final var listener = component.listener;
                    if (listener != null) {
                        listener.onLockChanged(component, component.packageName, false);
                    }
                }
            });
        }
        // Playback starts only after the matching listener is attached.
        holder.lockView.playAnimation();
    }

    /**
     * Called with the clicked item, its package name and the flag set by the branch that ran.
     */
    public interface OnLockChangeListener {

        void onLockChanged(final AppLockItem item, final String packageName, final boolean locked);
    }

    public final class AppLockViewHolder extends SelectableItemHolder {

        public final ImageView iconView;
        public final TextView labelView;
        public final LottieAnimationView lockView;

        public AppLockViewHolder(final View view, final FlexibleAdapter<?> adapter) {
            super(view, adapter, false);

            final var iconView = view.findViewById(R.id.icon_image_view);
            this.iconView = (ImageView) iconView;
            final var labelView = view.findViewById(R.id.label_text_view);
            this.labelView = (TextView) labelView;
            final var lockView = view.findViewById(R.id.lottie_lock_state_view);
            this.lockView = (LottieAnimationView) lockView;
        }
    }
}

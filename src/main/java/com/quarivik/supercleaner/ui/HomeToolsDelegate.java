/*
 * Provides one RecyclerView item for a FlexibleAdapter list: a row of three tool cards, each of
 * which opens a different screen when clicked. The adapter inflates the layout from getLayoutRes
 * and hands it to createViewHolder. That method finds the three cards by id and wraps them in a
 * CardGroupBinding held by HomeToolsViewHolder. bindViewHolder then attaches one click listener
 * per card, and each listener calls one of the static open methods with this delegate. The
 * app-lock and app-manager handlers cast the stored context to Activity, so the delegate must be
 * built with an Activity context.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.applock.guide.GuideAppLockActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.modules.donepage.DonePageUtils;

import java.util.List;

public final class HomeToolsDelegate extends AbstractFlexibleItem {

    /**
     * The context must be an Activity for openAppLock and openAppManager, which cast it. The
     * notification handler passes it on unchanged.
     */
    public final Context context;

    public HomeToolsDelegate(Context context) {
        Preconditions.checkNotNull(context,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        this.context = context;
    }

    public static final void openAppLock(HomeToolsDelegate $this, View it) {
        Preconditions.checkNotNull($this,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // This cast throws ClassCastException if the delegate was built with a non-Activity
        // context, such as the application context.
        Activity activity = (Activity) $this.context;
        Preconditions.checkNotNull(activity,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // HistoryStore.isRetryPending() chooses the screen: true opens AppLockHomeActivity and
        // false opens GuideAppLockActivity.
        Intent intent = HistoryStore.isRetryPending() ? new Intent((Context) activity, AppLockHomeActivity.class) : new Intent((Context) activity, GuideAppLockActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target activity in
        // the task and finishes the activities above it, instead of stacking a second copy.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static final void openAppManager(HomeToolsDelegate $this, View it) {
        Preconditions.checkNotNull($this,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        Activity activity = (Activity) $this.context;
        Preconditions.checkNotNull(activity,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // The boolean extra is always true here. The receiving activity reads it under the same
        // key.
        Intent intent = new Intent((Context) activity, AppManagerActivity.class)
                .putExtra(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Preconditions.requireNonNull(intent,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        activity.startActivity(intent);
        if (DonePageUtils.INSTANCE == null) {
            throw null;
        }
    }

    public static final void openNotificationManager(HomeToolsDelegate $this, View it) {
        Preconditions.checkNotNull($this,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // Unlike the other two handlers, this one does not cast the context or build an intent
        // itself. It leaves that to FeatureGuide.show.
        FeatureGuide.show($this.context);
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain CardViews with the ids cv_apk_manager, cv_app_locker and
        // cv_notification_manager, or createViewHolder throws.
        return R.layout.home_tools_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The cast only succeeds for holders made by createViewHolder below.
        HomeToolsViewHolder vh2 = (HomeToolsViewHolder) viewHolder;
        Preconditions.checkNotNull(vh2,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // Each call replaces the listeners set at an earlier bind, so a recycled holder never
        // fires an old handler. Which screen each card opens depends on how CardGroupBinding
        // assigns its constructor arguments to firstCard, secondCard and thirdCard.
        vh2.binding.firstCard.setOnClickListener(v -> openAppLock(HomeToolsDelegate.this, v));
        vh2.binding.secondCard.setOnClickListener(v -> openAppManager(HomeToolsDelegate.this, v));
        vh2.binding.thirdCard.setOnClickListener(v -> openNotificationManager(HomeToolsDelegate.this, v));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNull(view,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        Preconditions.checkNotNull(adapter,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // Id of the first view that could not be found
        int missingId = R.id.cv_apk_manager;
        // The lookups run in a fixed order, and missingId moves forward only after a card is
        // found. For example, if cv_apk_manager exists but cv_app_locker does not, missingId ends
        // as cv_app_locker and the loop stops there.
        CardView apkManagerCard = (CardView) view.findViewById(R.id.cv_apk_manager);
        if (apkManagerCard != null) {
            missingId = R.id.cv_app_locker;
            CardView appLockerCard = (CardView) view.findViewById(R.id.cv_app_locker);
            if (appLockerCard != null) {
                missingId = R.id.cv_notification_manager;
                CardView notificationManagerCard = (CardView) view.findViewById(R.id.cv_notification_manager);
                if (notificationManagerCard != null) {
                    // The root view is cast to LinearLayoutCompat, so the layout's top element
                    // must be of that type.
                    CardGroupBinding binding = new CardGroupBinding((LinearLayoutCompat) view, apkManagerCard, appLockerCard, notificationManagerCard);
                    Preconditions.requireNonNull(binding,
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                    return new HomeToolsViewHolder(binding, adapter);
                }
            }
        }
        // This is reached only when a lookup returned null. The exception message ends with the
        // resource name of the first card that is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity. Two delegates are never equal unless they are the same object.
        return other == this;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash. This agrees with the identity-based equals, since
        // equal objects always share a hash.
        return HomeToolsDelegate.class.hashCode();
    }

    public static final class HomeToolsViewHolder extends SelectableItemHolder {
        public final CardGroupBinding binding;

        public HomeToolsViewHolder(CardGroupBinding binding, FlexibleAdapter<?> adapter) {
            // Java requires the super call to come first, so binding.rootView is read before the
            // checks below. A null binding therefore fails at this field access.
            super(binding.rootView, adapter, false);
            Preconditions.checkNotNull(binding,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            Preconditions.checkNotNull(adapter,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            this.binding = binding;
        }
    }
}

/*
 * A FlexibleAdapter list item that shows two tappable cards and turns each tap into a screen
 * launch. createViewHolder collects the four child views of the item layout into an
 * AppCardBinding. If one is absent, it fails with that view's resource name. bindViewHolder
 * attaches click handlers that call static methods with the item, and both methods need the item's
 * context to be an Activity. The second card checks a stored timestamp and opens either a done
 * page or BatteryHealthScanActivity.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.batteryhealth.BatteryHealthScanActivity;
import com.oh.app.modules.donepage.DonePageUtils;

import java.util.List;

public final class HomeProtectItem extends AbstractFlexibleItem {
    /**
     * This must be an Activity: both click handlers cast it, and any other Context throws
     * ClassCastException on tap.
     */
    public final Context context;

    @Override
    public int getLayoutRes() {
        return R.layout.home_protect_item;
    }

    // provide the viewholder
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter itemAdapter) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(itemAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // id of the view looked up last, reported if it is missing
        int id = R.id.cv_cool;
        // Each lookup runs only if the previous one found its view, and id is set just before it,
        // so on failure id names the first missing view. For example, if cv_cool and cv_health are
        // found but iv_cool is absent, id stays at iv_cool.
        CardView cardCool = (CardView) view.findViewById(R.id.cv_cool);
        if (cardCool != null) {
            id = R.id.cv_health;
            CardView cardHealth = (CardView) view.findViewById(R.id.cv_health);
            if (cardHealth != null) {
                id = R.id.iv_cool;
                ImageView iconCool = (ImageView) view.findViewById(R.id.iv_cool);
                if (iconCool != null) {
                    id = R.id.iv_health;
                    ImageView iconHealth = (ImageView) view.findViewById(R.id.iv_health);
                    if (iconHealth != null) {
                        // The item view itself must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        AppCardBinding binding = new AppCardBinding(root, cardCool, cardHealth, iconCool, iconHealth);
                        Preconditions.checkNotNullExpressionValue(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return new ViewHolder(binding, itemAdapter);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Preconditions.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Listeners are set on every bind. A view keeps only one click listener, so rebinding a
        // recycled holder replaces the old listeners rather than adding more.
        viewHolder.views.cardFirst.setOnClickListener(view -> onCoolClick(this, view));
        viewHolder.views.cardSecond.setOnClickListener(view -> onHealthClick(this, view));
    }

    @Override
    public int hashCode() {
        // Every instance shares one hash while equals uses identity. This still keeps the
        // contract, since identical objects always have equal hashes and distinct instances merely
        // collide.
        return HomeProtectItem.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }


    public HomeProtectItem(Context context) {
        super();
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
    }

    public static final void onCoolClick(HomeProtectItem item, View view) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FeatureNavigator navigator = FeatureNavigator.INSTANCE;
        Context context = item.context;
        navigator.openCpuCooler((Activity) context);
    }

    public static final void onHealthClick(final HomeProtectItem item, View view) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Activity activity = (Activity)item.context;
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key reads as 0, which the next check treats as never recorded.
        long lastTime = MmkvStore.Companion.getStore(PrefKeys.STORE_NAME).getLong(PrefKeys.LAST_TIME_KEY, 0L);
        boolean neverRecorded;
        if (lastTime == 0L) {
            neverRecorded = true;
        } else {
            neverRecorded = false;
        }

        long now = System.currentTimeMillis();
        long elapsed = now - lastTime;
        boolean recent;
        // 1800000 ms is 30 minutes. A lastTime ten minutes ago gives elapsed 600000, so recent is
        // true; one an hour ago gives 3600000, so it is false. A lastTime in the future makes
        // elapsed negative, which also counts as recent.
        if (elapsed < 1800000L) {
            recent = true;
        } else {
            recent = false;
        }

        boolean showDonePage;
        // The done page needs both a recorded time and one under 30 minutes old. A stored 0 always
        // leads to the scan screen.
        if (!neverRecorded && recent) {
            showDonePage = true;
        } else {
            showDonePage = false;
        }

        if (showDonePage) {
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            param.withTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            param.withDesc(StringDecoder.decode(new byte[]{}, new byte[]{}));
            DonePageUtils.INSTANCE.start(activity, param,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Intent intent = new Intent(activity, BatteryHealthScanActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a scan activity already in the task:
            // activities above it are closed and the intent goes to that instance instead of
            // stacking a new copy.
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }


    /**
     * Keeps the binding so bindViewHolder can reach both cards without looking them up again.
     */
    public static final class ViewHolder extends SelectableItemHolder {
        public final AppCardBinding views;

        public ViewHolder(AppCardBinding views, FlexibleAdapter<?> adapter) {
            super(views.root, adapter, false);
            Preconditions.checkNotNullParameter(views, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.views = views;
        }
    }
}

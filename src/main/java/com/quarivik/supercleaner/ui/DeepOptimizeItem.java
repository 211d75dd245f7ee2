/*
 * Supplies a home-screen card for a FlexibleAdapter list. createViewHolder looks up the card's
 * buttons, rows and labels and wraps them in an ItemViewHolder. bindViewHolder fills the labels
 * from stored settings and a sticky broadcast, then wires six click listeners to the static
 * handlers below. Each handler casts the item's context to Activity and then either starts a scan
 * screen or calls FeatureNavigator, so the item must be created with an Activity context.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.batteryscan.BatteryScanActivity;
import com.oh.app.modules.donepage.DonePageUtils;

import java.util.List;

public final class DeepOptimizeItem extends AbstractFlexibleItem {

    /**
     * Used for string and color lookups and receiver registration, and is cast to Activity to
     * start screens, so it must be an Activity.
     */
    public final Context context;

    @Override
    public int getLayoutRes() {
        // The root of this layout must be a CardView, because createViewHolder casts the inflated
        // view to one.
        return R.layout.home_deep_optimize_item;
    }

    public DeepOptimizeItem(Context context) {
        super();
        // Rejects a null context before it is stored.
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity, so two separately built items are never equal.
        return other == this;
    }

    @Override
    public int hashCode() {
        // Every instance shares one hash code. This stays consistent with identity equality, since
        // equal objects are the same object.
        return DeepOptimizeItem.class.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Remembers the view that was looked up last, for the error message below
        int missingId = R.id.btn_battery_action;
        // Each lookup runs only if the previous one found its view, so the first missing view
        // stops the chain with its id left in missingId.
        Button batteryButton = (Button) view.findViewById(R.id.btn_battery_action);
        if (batteryButton != null) {
            missingId = R.id.btn_cool_action;
            Button coolButton = (Button) view.findViewById(R.id.btn_cool_action);
            if (coolButton != null) {
                missingId = R.id.btn_risk_action;
                Button riskButton = (Button) view.findViewById(R.id.btn_risk_action);
                if (riskButton != null) {
                    missingId = R.id.ll_battery;
                    LinearLayout batteryLayout = (LinearLayout) view.findViewById(R.id.ll_battery);
                    if (batteryLayout != null) {
                        missingId = R.id.ll_risk;
                        LinearLayout riskLayout = (LinearLayout) view.findViewById(R.id.ll_risk);
                        if (riskLayout != null) {
                            missingId = R.id.ll_temperature;
                            LinearLayout temperatureLayout = (LinearLayout) view.findViewById(R.id.ll_temperature);
                            if (temperatureLayout != null) {
                                missingId = R.id.tv_battery_title;
                                TextView batteryTitle = (TextView) view.findViewById(R.id.tv_battery_title);
                                if (batteryTitle != null) {
                                    missingId = R.id.tv_label_available;
                                    TextView availableLabel = (TextView) view.findViewById(R.id.tv_label_available);
                                    if (availableLabel != null) {
                                        missingId = R.id.tv_risk_desc;
                                        TextView riskDesc = (TextView) view.findViewById(R.id.tv_risk_desc);
                                        if (riskDesc != null) {
                                            missingId = R.id.tv_risk_title;
                                            TextView riskTitle = (TextView) view.findViewById(R.id.tv_risk_title);
                                            if (riskTitle != null) {
                                                missingId = R.id.tv_temperature_title;
                                                TextView temperatureTitle = (TextView) view.findViewById(R.id.tv_temperature_title);
                                                if (temperatureTitle != null) {
                                                    // The root view is cast directly, so a layout whose
                                                    // root is not a CardView fails here with
                                                    // ClassCastException.
                                                    CardView cardView = (CardView) view;
                                                    ResultCardViews binding = new ResultCardViews(cardView, batteryButton,
                                                            coolButton, riskButton, batteryLayout, riskLayout,
                                                            temperatureLayout, batteryTitle, availableLabel, riskDesc,
                                                            riskTitle, temperatureTitle);
                                                    Preconditions.checkExpressionNotNull(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    return new DeepOptimizeItem.ItemViewHolder(binding, adapter);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The missing id is turned into its full
        // resource name (for example the name for ll_risk when that row is absent), which is
        // appended to the message of the thrown exception.
        String resourceName = view.getResources().getResourceName(missingId);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        final DeepOptimizeItem deepOptimizeItem = this;

        // The cast assumes the holder came from createViewHolder above.
        DeepOptimizeItem.ItemViewHolder viewHolder = (DeepOptimizeItem.ItemViewHolder) holder;
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A stored time of 0, which is also the default when nothing is stored, selects the
        // never-run text. Only fourthText is set in this branch and in the safe branch.
        if (Settings.INSTANCE.getLong(Settings.KEY_DEEP_OPTIMIZE_TIME, 0L) == 0L) {
            viewHolder.binding.fourthText.setText(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_risk_title_never));
        }
        else if (Settings.hasRisk()) {
            int riskLevel = 5;
            // Formats with the fixed value 5 and colors only the character at index 3. The same
            // text goes to fifthText and fourthText, and fifthText is set again by the temperature
            // section below.
            SpannableString content = new SpannableString(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_risk_title, riskLevel));
            content.setSpan(new ForegroundColorSpan(ColorCompat.getColor(deepOptimizeItem.context, R.color.main_battery_level_color_not_in_session)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.binding.fifthText.setText(content);
            viewHolder.binding.fourthText.setText(content);
        } else {
            viewHolder.binding.fourthText.setText(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_risk_title_safe));
        }

        if (!AdRefreshTimer.isRefreshDue()) {
            int batteryPercent = 6;
            // Formats with the fixed value 6 and colors only the first character (indices 0 to 1).
            SpannableString content = new SpannableString(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_battery_title, batteryPercent));
            content.setSpan(new ForegroundColorSpan(ColorCompat.getColor(deepOptimizeItem.context, R.color.main_battery_level_color_not_in_session)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.binding.firstText.setText(content);
        } else {
            viewHolder.binding.firstText.setText(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_battery_title_safe));
        }

        if (!PopupShowTracker.isRecentlyShown()) {
            IntentFilter filter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With a null receiver, registerReceiver registers nothing. It returns the last sticky
            // broadcast matching the filter, or null if there is none, and the next check rejects
            // null.
            Intent batteryStatus = deepOptimizeItem.context.registerReceiver(null, filter);
            Preconditions.checkNotNull(batteryStatus);
            // Divides the integer extra by 10 as a double, with a missing extra counting as 0. For
            // example, 315 gives 31.5, which Double.toString shows as "31.5".
            double temperature = (batteryStatus.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) / (double)10);
            SpannableString content = new SpannableString(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_temperature_title, Double.valueOf(temperature).toString()));
            // Colors from index 6 to the end of the text, so the formatted text must be at least 6
            // characters long or setSpan throws.
            content.setSpan(new ForegroundColorSpan(ColorCompat.getColor(deepOptimizeItem.context, R.color.main_battery_level_color_not_in_session)), 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.binding.fifthText.setText(content);
        } else {
            viewHolder.binding.fifthText.setText(deepOptimizeItem.context.getString(R.string.home_deep_optimize_item_temperature_title_safe));
        }

        // Listeners are set on every bind and replace those from any earlier bind of this holder.
        // Each one passes this item to a static handler so that the handler can read the item's
        // context.
        viewHolder.binding.secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View given0) {
                onCoolActionClick(deepOptimizeItem, given0);
            }
        });
        viewHolder.binding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View given0) {
                onRiskActionClick(deepOptimizeItem, given0);
            }
        });
        viewHolder.binding.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View given0) {
                onBatteryActionClick(deepOptimizeItem, given0);
            }
        });
        viewHolder.binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View given0) {
                onBatteryScanClick(deepOptimizeItem, given0);
            }
        });
        viewHolder.binding.thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View given0) {
                onBatteryClick(deepOptimizeItem, given0);
            }
        });
        viewHolder.binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View given0) {
                onTemperatureClick(deepOptimizeItem, given0);
            }
        });
        return;
    }

    public static final void onTemperatureClick(DeepOptimizeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This handler and onBatteryClick both open the CPU cooler through FeatureNavigator. The
        // Activity cast fails if the context is not an Activity.
        FeatureNavigator.INSTANCE.openCpuCooler((Activity) item.context);
    }

    public static final void onBatteryClick(DeepOptimizeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FeatureNavigator.INSTANCE.openCpuCooler((Activity) item.context);
    }

    public static final void onCoolActionClick(DeepOptimizeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Activity activity = (Activity) item.context;
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With CLEAR_TOP and SINGLE_TOP, an AntiVirusScanActivity already in the task is brought
        // to the front and receives the intent, instead of a new instance being stacked.
        activity.startActivity(new Intent(activity, AntiVirusScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        if (DonePageUtils.INSTANCE == null) {
            throw null;
        }
    }

    public static final void onRiskActionClick(DeepOptimizeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Activity activity = (Activity) item.context;
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts the same screen, with the same flags, as onCoolActionClick.
        activity.startActivity(new Intent(activity, AntiVirusScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        if (DonePageUtils.INSTANCE == null) {
            throw null;
        }
    }

    public static final void onBatteryScanClick(DeepOptimizeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Activity activity = (Activity) item.context;
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Opens BatteryScanActivity with the clear-top and single-top flags; onBatteryActionClick
        // below does the same.
        activity.startActivity(new Intent(activity, BatteryScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static final void onBatteryActionClick(DeepOptimizeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Activity activity = (Activity) item.context;
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, BatteryScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Holds the looked-up views so that binding needs no further findViewById calls. The card view
     * is handed to the superclass as the item's root view.
     */
    public static final class ItemViewHolder extends SelectableItemHolder {
        public final ResultCardViews binding;

        public ItemViewHolder(ResultCardViews binding, FlexibleAdapter<?> adapter) {
            super(binding.cardView, adapter, false);
            Preconditions.checkNotNull(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.binding = binding;
        }
    }
}

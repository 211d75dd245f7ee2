/*
 * Binds the home screen's top battery card in a FlexibleAdapter list. createViewHolder looks up
 * the card's child views and gathers them into a binding. bindViewHolder re-registers a
 * CleanerCallback with the shared cleaner service, fills the card and wires its three click
 * targets. updateBatteryView reads the battery level from the sticky broadcast, asks the service
 * for a count and a running flag, picks in-session or normal styling from BatterySession, and
 * writes three time estimates scaled by the level. ServiceHolder.connect() is called before each
 * read of ServiceHolder.cleaner, and a null service or a RemoteException falls back to defaults.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.home.HomeTopBatteryFillView;
import com.oh.app.modules.batteryscan.BatteryScanActivity;
import com.oh.app.modules.batterytime.BatteryTimeActivity;

import java.util.List;

public final class HomeTopBatteryItem extends AbstractFlexibleItem {
    /**
     * Font loaded once per item from the app's assets and applied only to the charge-time-left
     * text in updateBatteryView.
     */
    public final Typeface typeface;
    /**
     * Host context. The charge-time and one-click handlers cast it to Activity, while the
     * check-detail handler uses it as a plain Context.
     */
    public final Context context;
    // the callback of the last bind, replaced at the next one
    public CleanerCallback registeredCallback;

    /**
     * Requires a non-null context and a non-null AppContext.context, whose assets supply the
     * typeface. The context check throws before any field is set.
     */
    public HomeTopBatteryItem(Context context) {
        super();
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
        Context appContext = AppContext.context;
        Preconditions.checkNotNull(appContext);
        this.typeface = Typeface.createFromAsset(appContext.getAssets(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_top_item;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two items are equal only if they are the same instance.
        return o == this;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to the same class hash, which stays consistent with identity
        // equals because equal objects are then the same object.
        return HomeTopBatteryItem.class.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Preconditions.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ServiceHolder connection = ServiceHolder.INSTANCE;
        CleanerCallback callback = new CleanerCallback(this, viewHolder);
        // connect() runs before ServiceHolder.cleaner is read, and cleaner may still be null right
        // after, hence the null check that follows.
        connection.connect();
        CleanerService service = ServiceHolder.cleaner;
        if (service != null) {
            try {
                Preconditions.checkNotNull(service);
                if (registeredCallback != null) {
                    service.unregisterCallback(registeredCallback);
                }
                service.registerCallback(callback);
                // Stored only after registerCallback returns. If either remote call throws, the
                // exception is printed and the field keeps its earlier callback.
                registeredCallback = callback;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The view is filled on every bind whether or not the service is available. Missing
        // service data shows as a zero count and an invisible flash icon.
        updateBatteryView(viewHolder.binding);
        // The charge-time row and the one-click text both open BatteryScanActivity with CLEAR_TOP
        // and SINGLE_TOP, so an existing instance on the back stack is brought forward and the
        // activities above it are cleared.
        viewHolder.binding.chargeTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeTopBatteryItem.onChargeTimeClicked(HomeTopBatteryItem.this, view);
            }
        });
        viewHolder.binding.oneClickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeTopBatteryItem.onOneClickActionClicked(HomeTopBatteryItem.this, view);
            }
        });
        viewHolder.binding.checkDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeTopBatteryItem.onCheckDetailClicked(HomeTopBatteryItem.this, view);
            }
        });
    }

    /**
     * Casts the item's context to Activity, so the item must have been built with an Activity for
     * this click to work.
     */
    public static final void onChargeTimeClicked(HomeTopBatteryItem item, View view) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Activity activity = (Activity) item.context;
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, BatteryScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Same launch as onChargeTimeClicked. The two targets are not shown together, because
     * updateBatteryView makes exactly one of them visible depending on the session state.
     */
    public static final void onOneClickActionClicked(HomeTopBatteryItem item, View view) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Activity activity = (Activity) item.context;
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, BatteryScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Starts BatteryTimeActivity through the plain context with no intent flags, unlike the other
     * two handlers.
     */
    public static final void onCheckDetailClicked(HomeTopBatteryItem item, View view) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.context.startActivity(new Intent(item.context, BatteryTimeActivity.class));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Look up every child view; the first missing one is reported by resource name.
        int missingId = R.id.cv_battery_body;
        // missingId is set to each id just before its lookup, so when a lookup returns null the
        // fall-through reports that exact id. For example, if tv_battery_state is absent,
        // missingId is still R.id.tv_battery_state when the throw is reached.
        CardView batteryBody = (CardView) view.findViewById(R.id.cv_battery_body);
        if (batteryBody != null) {
            missingId = R.id.cv_state;
            CardView stateCard = (CardView) view.findViewById(R.id.cv_state);
            if (stateCard != null) {
                missingId = R.id.home_top_battery_fill_view;
                HomeTopBatteryFillView fillView = (HomeTopBatteryFillView) view.findViewById(R.id.home_top_battery_fill_view);
                if (fillView != null) {
                    missingId = R.id.iv_arrow;
                    ImageView arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);
                    if (arrowIcon != null) {
                        missingId = R.id.iv_battery_top;
                        ImageView batteryTop = (ImageView) view.findViewById(R.id.iv_battery_top);
                        if (batteryTop != null) {
                            missingId = R.id.iv_flash;
                            ImageView flashIcon = (ImageView) view.findViewById(R.id.iv_flash);
                            if (flashIcon != null) {
                                missingId = R.id.ll_charge_time_left;
                                LinearLayout chargeTimeLayout = (LinearLayout) view.findViewById(R.id.ll_charge_time_left);
                                if (chargeTimeLayout != null) {
                                    missingId = R.id.top_bg;
                                    View topBackground = view.findViewById(R.id.top_bg);
                                    if (topBackground != null) {
                                        missingId = R.id.tv_battery_level;
                                        TextView levelText = (TextView) view.findViewById(R.id.tv_battery_level);
                                        if (levelText != null) {
                                            missingId = R.id.tv_battery_state;
                                            TextView stateText = (TextView) view.findViewById(R.id.tv_battery_state);
                                            if (stateText != null) {
                                                missingId = R.id.tv_battery_state_desc;
                                                TextView stateDescText = (TextView) view.findViewById(R.id.tv_battery_state_desc);
                                                if (stateDescText != null) {
                                                    missingId = R.id.tv_charge_time_left;
                                                    TextView chargeTimeLeftText = (TextView) view.findViewById(R.id.tv_charge_time_left);
                                                    if (chargeTimeLeftText != null) {
                                                        missingId = R.id.tv_check_detail;
                                                        TextView checkDetailText = (TextView) view.findViewById(R.id.tv_check_detail);
                                                        if (checkDetailText != null) {
                                                            missingId = R.id.tv_label_available;
                                                            TextView availableLabel = (TextView) view.findViewById(R.id.tv_label_available);
                                                            if (availableLabel != null) {
                                                                missingId = R.id.tv_one_click_action;
                                                                TextView oneClickText = (TextView) view.findViewById(R.id.tv_one_click_action);
                                                                if (oneClickText != null) {
                                                                    missingId = R.id.tv_time_available;
                                                                    TextView timeAvailableText = (TextView) view.findViewById(R.id.tv_time_available);
                                                                    if (timeAvailableText != null) {
                                                                        missingId = R.id.tv_time_available_after_screen_off;
                                                                        TextView timeAfterScreenOffText = (TextView) view.findViewById(R.id.tv_time_available_after_screen_off);
                                                                        if (timeAfterScreenOffText != null) {
                                                                            missingId = R.id.tv_time_available_watch_video;
                                                                            TextView timeWatchVideoText = (TextView) view.findViewById(R.id.tv_time_available_watch_video);
                                                                            if (timeWatchVideoText != null) {
                                                                                // The root view itself is cast to ConstraintLayout,
                                                                                // so the layout's top element must be one. This cast
                                                                                // is outside the missing-id report.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                HomeTopBatteryBinding bind = new HomeTopBatteryBinding(root, batteryBody, stateCard, fillView,
                                                                                        arrowIcon, batteryTop, flashIcon, chargeTimeLayout, topBackground,
                                                                                        levelText, stateText, stateDescText, chargeTimeLeftText, checkDetailText,
                                                                                        availableLabel, oneClickText, timeAvailableText, timeAfterScreenOffText, timeWatchVideoText);
                                                                                Preconditions.checkNotNullExpressionValue(bind, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                return new ViewHolder(bind, adapter);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of that id is appended to
        // a decoded prefix and thrown as a NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }

    public final void updateBatteryView(HomeTopBatteryBinding binding) {
        Preconditions.checkNotNullParameter(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing a null receiver registers nothing and only returns the last sticky broadcast
        // matching the filter. checkNotNull fails if there is none.
        Intent batteryIntent = this.context.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        Preconditions.checkNotNull(batteryIntent);
        // A missing extra reads as 0, and that value then drives the level text, the fill view and
        // all three estimates below.
        int level = batteryIntent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // For example, level 73 shows "73%" and sets the fill progress to 73.
        binding.levelText.setText(level + "%");
        binding.fillView.setProgress(level);
        ServiceHolder.INSTANCE.connect();
        CleanerService service = ServiceHolder.cleaner;
        int appsCount;
        if (service != null) {
            try {
                Preconditions.checkNotNull(service);
                // The count is 0 when the service is null or the remote call fails. It is shown
                // followed by a decoded suffix.
                appsCount = service.getCount();
            } catch (RemoteException e) {
                e.printStackTrace();
                appsCount = 0;
            }
        } else {
            appsCount = 0;
        }
        binding.timeAvailableText.setText(appsCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The service is read afresh from the holder after another connect() rather than reusing
        // the earlier reference.
        ServiceHolder.INSTANCE.connect();
        CleanerService scanService = ServiceHolder.cleaner;
        boolean isScanning;
        if (scanService != null) {
            try {
                Preconditions.checkNotNull(scanService);
                isScanning = scanService.isRunning();
            } catch (RemoteException e) {
                e.printStackTrace();
                isScanning = false;
            }
        } else {
            isScanning = false;
        }
        boolean isEnable = isScanning;
        if (isEnable) {
            binding.flashIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the card does
            // not shift when the running state changes.
            binding.flashIcon.setVisibility(View.INVISIBLE);
        }
        // In session, the card shows the normal-state texts, shows the one-click action, hides the
        // charge-time row and uses the in-session color and drawables. Otherwise it shows the
        // high-state texts, shows the charge-time row and hides the one-click action.
        if (BatterySession.INSTANCE.isInSession()) {
            binding.stateText.setText(this.context.getString(R.string.battery_state_normal));
            binding.stateDescText.setText(this.context.getString(R.string.battery_state_normal_desc));
            binding.chargeTimeLayout.setVisibility(View.GONE);
            binding.oneClickText.setVisibility(View.VISIBLE);
            binding.levelText.setTextColor(ColorCompat.getColor(this.context, R.color.main_battery_level_color_in_session));
            binding.batteryTop.setImageResource(R.drawable.svg_battery_icon_in_session);
            binding.topBackground.setBackgroundResource(R.drawable.shape_main_top_bg_in_session);
        } else {
            binding.stateText.setText(this.context.getString(R.string.battery_state_high));
            binding.stateDescText.setText(this.context.getString(R.string.battery_state_high_desc));
            binding.chargeTimeLayout.setVisibility(View.VISIBLE);
            binding.oneClickText.setVisibility(View.GONE);
            binding.levelText.setTextColor(ColorCompat.getColor(this.context, R.color.main_battery_level_color_not_in_session));
            binding.batteryTop.setImageResource(R.drawable.svg_battery_icon_not_in_session);
            binding.topBackground.setBackgroundResource(R.drawable.shape_main_top_bg_not_in_session);
        }
        // Full-charge minute estimates scaled by the current level.
        String chargeTimeLeft = formatMinutes((int) (((float) level) * 1800.0f / 100.0f));
        SpannableString styledTime = new SpannableString(chargeTimeLeft);
        // Two 32dp size spans enlarge characters 0–1 and 4–5, and with the two-character hour
        // first, the first span covers the hour digits. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The text must be at least 6 characters long or setSpan
        // throws.
        styledTime.setSpan(new AbsoluteSizeSpan(32, true), 0, 2, 33);
        styledTime.setSpan(new AbsoluteSizeSpan(32, true), 4, 6, 33);
        binding.chargeTimeLeftText.setTypeface(this.typeface);
        binding.chargeTimeLeftText.setText(styledTime);
        // At level 50 these give 1080 and 720 minutes, shown as hour 18 and hour 12, each with
        // minute 00.
        binding.timeAfterScreenOffText.setText(formatMinutes((int) (((float) level) * 2160.0f / 100.0f)));
        binding.timeWatchVideoText.setText(formatMinutes((int) (((float) level) * 1440.0f / 100.0f)));
    }

    /**
     * Splits minutes into whole hours and a remainder: 1333 gives hour 22 and minute 13 (1333 - 22
     * * 60). Each part is padded with '0' to two characters and joined by decoded separator text,
     * and HashUtils.appendDecoded builds the returned string from the builder. At level 100 the
     * largest input here is 2160, which is hour 36, so hours stay two digits.
     */
    public final String formatMinutes(int minutes) {
        int hour = minutes / 60;
        StringBuilder builder = new StringBuilder().append(StringUtils.pad(String.valueOf(hour), 2, '0'))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringUtils.pad(String.valueOf(minutes - (hour * 60)), 2, '0'));
        return HashUtils.appendDecoded(new byte[]{}, new byte[]{}, builder);
    }

    /**
     * Keeps the binding built by createViewHolder so that bind calls reach the child views without
     * further lookups. The binding's root is passed to the superclass as the item view.
     */
    public static final class ViewHolder extends SelectableItemHolder {
        public final HomeTopBatteryBinding binding;

        public ViewHolder(HomeTopBatteryBinding binding, FlexibleAdapter<?> adapter) {
            super(binding.root, adapter, false);
            Preconditions.checkNotNullParameter(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.binding = binding;
        }
    }
}

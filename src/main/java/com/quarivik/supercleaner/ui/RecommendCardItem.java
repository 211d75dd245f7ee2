/*
 * Builds one recommendation card in a FlexibleAdapter list, choosing among six kinds by cardType
 * (0 to 5). The adapter calls getLayoutRes and createViewHolder to inflate the card and wrap it in
 * a CardViewHolder. bindViewHolder then fills the title, description, button text, button
 * background and icon for that type. It also calls BackgroundExecutor3.trace on the item's first
 * bind and attaches a click listener. A click goes to onCardClick, which opens the matching screen
 * through a launcher helper or an explicit Intent. It then makes further BackgroundExecutor3 calls
 * and passes the hosting activity's intent to CollectionUtils.addExtra.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;

import java.util.HashSet;
import java.util.List;

public final class RecommendCardItem extends AbstractFlexibleItem {

    /**
     * Used as the Context for launching each target screen, and as the owner of the intent that
     * onCardClick hands to CollectionUtils.addExtra.
     */
    public final Activity activity;
    /**
     * Selects the card's texts, colors, icon and click target. Only 0 through 5 are handled; any
     * other value binds no content and opens no screen.
     */
    public final int cardType;

    /**
     * Each item has its own set, so it only ever holds this item's cardType. It makes the
     * bind-time trace run on the first bind of this instance and not on later rebinds. A new item
     * of the same type starts with an empty set.
     */
    public final HashSet<Integer> shownTypes;


    public RecommendCardItem(@NonNull Activity activity, int cardType) {
        super();

        this.activity = activity;
        this.cardType = cardType;
        this.shownTypes = new HashSet<>();
    }

    /**
     * Identity equality means two items with the same cardType are still distinct to the adapter.
     * hashCode returning cardType stays consistent with this, because equal items are the same
     * object.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        return this.cardType;
    }

    /**
     * The adapter inflates this layout for the item; CardViewHolder expects it to contain all four
     * ids it looks up.
     */
    @LayoutRes
    @Override
    public final int getLayoutRes() {
        return R.layout.done_page_list_card_item;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull FlexibleAdapter itemAdapter) {
        return new CardViewHolder(view, itemAdapter);
    }

    /**
     * Runs on every bind, including rebinds of a recycled holder. The cast assumes the holder was
     * made by createViewHolder.
     */
    @Override
    public final void bindViewHolder(@NonNull FlexibleAdapter itemAdapter, @NonNull RecyclerView.ViewHolder holder, int position,
                                       @NonNull List payloads) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        // Every handled case sets all five views, so a holder recycled from another card type is
        // fully overwritten. For example, cardType 3 gets the anti-virus title and description,
        // the scan button text and the light red button background.
        switch (this.cardType) {
            case 0:
                cardHolder.titleView.setText(CollectionUtils.getString(R.string.card_list_clean_wx));
                cardHolder.contentView.setText(CollectionUtils.getString(R.string.card_list_clean_wx_desc));
                cardHolder.buttonView.setText(CollectionUtils.getString(R.string.card_list_clean_button_content));
                cardHolder.buttonView.setBackgroundResource(R.drawable.primary_button_green_dark);
                cardHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_clean_wx);

                // The check-then-add means the trace runs once per item. For example, binding a
                // type 0 item twice calls trace only on the first bind.
                if (!this.shownTypes.contains(this.cardType)) {
                    this.shownTypes.add(this.cardType);

                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case 1:
                cardHolder.titleView.setText(CollectionUtils.getString(R.string.card_list_clean_garbage));
                cardHolder.contentView.setText(CollectionUtils.getString(R.string.card_list_clean_garbage_desc));
                cardHolder.buttonView.setText(CollectionUtils.getString(R.string.card_list_clean_button_content));
                cardHolder.buttonView.setBackgroundResource(R.drawable.primary_button_orange);
                cardHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_clean_garbage);

                if (!this.shownTypes.contains(this.cardType)) {
                    this.shownTypes.add(this.cardType);

                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case 2:
                cardHolder.titleView.setText(CollectionUtils.getString(R.string.card_list_save_battery));
                cardHolder.contentView.setText(CollectionUtils.getString(R.string.card_list_save_battery_desc));
                cardHolder.buttonView.setText(CollectionUtils.getString(R.string.card_list_clean_button_content));
                cardHolder.buttonView.setBackgroundResource(R.drawable.primary_button_green);
                cardHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_battery_saver);

                if (!this.shownTypes.contains(this.cardType)) {
                    this.shownTypes.add(this.cardType);

                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case 3:
                cardHolder.titleView.setText(CollectionUtils.getString(R.string.card_list_wx_anti_virus));
                cardHolder.contentView.setText(CollectionUtils.getString(R.string.card_list_wx_anti_virus_desc));
                cardHolder.buttonView.setText(CollectionUtils.getString(R.string.card_list_scan_button_content));
                cardHolder.buttonView.setBackgroundResource(R.drawable.primary_button_red_light);
                cardHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_anti_virus);

                if (!this.shownTypes.contains(this.cardType)) {
                    this.shownTypes.add(this.cardType);

                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case 4:
                cardHolder.titleView.setText(CollectionUtils.getString(R.string.card_list_wx_cooler_cpu));
                cardHolder.contentView.setText(CollectionUtils.getString(R.string.card_list_wx_cooler_cpu_desc));
                cardHolder.buttonView.setText(CollectionUtils.getString(R.string.card_list_cooler_cpu_button_content));
                cardHolder.buttonView.setBackgroundResource(R.drawable.primary_button_blue_light);
                cardHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_cpu_cooler);

                if (!this.shownTypes.contains(this.cardType)) {
                    this.shownTypes.add(this.cardType);

                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case 5:
                cardHolder.titleView.setText(CollectionUtils.getString(R.string.card_list_clean_download));
                cardHolder.contentView.setText(CollectionUtils.getString(R.string.card_list_wx_clean_download_desc));
                cardHolder.buttonView.setText(CollectionUtils.getString(R.string.card_list_clean_button_content));
                cardHolder.buttonView.setBackgroundResource(R.drawable.primary_button_blue_dark);
                cardHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_clean_download);

                if (!this.shownTypes.contains(this.cardType)) {
                    this.shownTypes.add(this.cardType);

                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            // An out-of-range type leaves the text and image views as they were; only the click
            // listener below is set.
            default:
                break;
        }
        // The listener is reset on every bind, so a recycled holder always clicks through for the
        // item it now shows. The lambda captures this item.
        cardHolder.itemView.setOnClickListener(view -> onCardClick(this, view));
    }

    /**
     * Static, so the listener only has to pass the item. In each case the navigation call runs
     * before the BackgroundExecutor3 calls.
     */
    public static void onCardClick(RecommendCardItem item, View view) {
        switch (item.cardType) {
            case 0:
                // Type 0 goes through SpecialCleanLauncher. Unlike types 1 to 5, this branch does
                // not call BackgroundExecutor3.flush.
                SpecialCleanLauncher.INSTANCE.launch(item.activity);

                BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                // Types 1, 2 and 4 go through FeatureNavigator, with the activity passed as the
                // launch context.
                FeatureNavigator.INSTANCE.openJunkClean(item.activity);

                BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
                break;
            case 2:
                FeatureNavigator.INSTANCE.openBatterySaver(item.activity);

                BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
                break;
            case 3:
                // With CLEAR_TOP and SINGLE_TOP, if AntiVirusScanActivity is already in the task,
                // the activities above it are finished. The existing instance then receives the
                // intent instead of a second instance being created.
                item.activity.startActivity(new Intent(item.activity,
                        AntiVirusScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
                break;
            case 4:
                FeatureNavigator.INSTANCE.openCpuCooler(item.activity);

                BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
                break;
            case 5:
                // Uses the same flag pair as type 3, applied to SpaceCleanActivity.
                Intent intent = new Intent(item.activity,
                        SpaceCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                item.activity.startActivity(intent);

                BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
                break;
            default:
                break;
        }
        // Runs for every cardType, including the default case, after any navigation has started.
        // It passes the hosting activity's current intent, not the newly launched one, to
        // CollectionUtils.addExtra with a decoded string.
        Intent intent = item.activity.getIntent();
        CollectionUtils.addExtra(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Looks up the four card views once per inflated view, so bindViewHolder can set them on each
     * bind without further lookups.
     */
    public static final class CardViewHolder extends SelectableItemHolder {
        @NonNull
        public final AppCompatImageView iconView;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView contentView;
        @NonNull
        public final TextView buttonView;

        public CardViewHolder(@NonNull View view, @NonNull FlexibleAdapter<?> itemAdapter) {
            super(view, itemAdapter, false);

            // findViewById returns null if an id is missing from the layout, which would leave a
            // @NonNull field null. A view of a different type throws ClassCastException at the
            // cast.
            View iconViewRef = view.findViewById(R.id.icon_image_view);
            this.iconView = (AppCompatImageView)iconViewRef;
            View titleViewRef = view.findViewById(R.id.title_label);
            this.titleView = (TextView)titleViewRef;
            View contentViewRef = view.findViewById(R.id.content_label);
            this.contentView = (TextView)contentViewRef;
            View buttonViewRef = view.findViewById(R.id.button_label);
            this.buttonView = (TextView)buttonViewRef;
        }

    }

}

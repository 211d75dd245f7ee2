/*
 * A FlexibleAdapter row for one detected threat in a package, showing the app icon, title, threat
 * name, date and description. bindViewHolder wires three clicks into the static handlers.
 * Processing marks the item clicked and opens the package through AntivirusDoneHelper. Trusting
 * saves the package in Settings2 and slides the row off-screen, after which onRemove hands the
 * item back so its owner can drop it. The expanded flag is shared between construction and
 * toggleDescription, and holder tracks the last bound view holder.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.HashMap;
import java.util.List;

public final class VirusItem extends AbstractFlexibleItem {
    public final String packageName;
    public final String virusName;
    public final CharSequence title;
    public final String description;
    public final String virusDate;
    /**
     * Replaced on every bind, so it refers to whichever recycled holder last displayed this item.
     */
    public ViewHolder holder;
    /**
     * Set by onProcessClick; nothing in this class clears it again.
     */
    public boolean clicked;
    /**
     * Starts true. When it is true, a tap on the description title collapses the details; when
     * false, the tap expands them.
     */
    public boolean expanded;
    public Callback<Unit> pendingAction;
    public final BaseDialogActivity context;
    /**
     * Receives this item once the slide-out animation ends, so the owner can remove it from the
     * list.
     */
    public final ActionCallback<AbstractFlexibleItem<?>, Unit> onRemove;

    @Override
    public int getLayoutRes() {
        return R.layout.item_antivirus_virus;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkParameterIsNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The adapter is handed to the holder so the row can take part in the adapter's selection
        // handling.
        return new ViewHolder(view, adapter);
    }

    public VirusItem(BaseDialogActivity context, String packageName, CharSequence title,
                     String virusName, String description, String virusDate, final ActionCallback<? super AbstractFlexibleItem<?>, Unit> onRemove) {
        super();
        // Every constructor argument is passed to Preconditions before any field is assigned.
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(virusName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(virusDate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(onRemove, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
        this.packageName = packageName;
        this.title = title;
        this.virusName = virusName;
        this.description = description;
        this.virusDate = virusDate;
        // The raw cast narrows the wildcard-typed callback so it can be stored and later invoked
        // with this item.
        this.onRemove = (ActionCallback) onRemove;
        this.expanded = true;
    }

    /**
     * Builds a package-name-to-ApplicationInfo map and reports whether packageName is one of its
     * keys.
     */
    public final boolean isInstalled() {
        AppIconLoader2 loader = AppIconLoader2.instance;
        HashMap map = new HashMap<>();
        // use the cached list once loading has finished, otherwise query the installed apps directly
        if (AppIconLoader2.loadLatch.getCount() == 0L) {
            map.putAll(AppIconLoader2.appCache);
        } else {
            // Until loading finishes, each call rebuilds the map from loadInstalledApps rather
            // than from the cache.
            for (ApplicationInfo info : loader.loadInstalledApps()) {
                String appPackage = info.packageName;
                map.put(appPackage, info);
            }
        }
        // Example: if the map holds keys "a.b" and "c.d", an item for "c.d" returns true and one
        // for "e.f" returns false.
        return map.keySet().contains(packageName);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity, so two items for the same package and title count as separate
        // adapter entries. Their equal hash codes still respect the equals/hashCode contract.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Example: packageName "a" (hash 97) and title "b" (hash 98) give 31 * 97 + 98 = 3105.
        return 31 * this.packageName.hashCode() + this.title.hashCode();
    }

    /**
     * onRemove always runs first, then the optional follow-up; addToTrust passes null, so only
     * onRemove runs in that path.
     */
    public static final void finishRemove(VirusItem virusItem, Callback cb) {
        virusItem.onRemove.invoke(virusItem);
        if (cb != null) {
            cb.invoke();
        }

    }

    public final void animateRemove(final ViewHolder vh, final Callback<Unit> cb) {
        // Moves the row left by its own width over 500 ms using the given cubic Bézier easing, so
        // it ends fully past the left edge. Removal happens only in the end action, after the
        // slide.
        ViewUtils.animate(vh.itemView)
                .translationX((-vh.itemView.getWidth()))
                .setDuration(500L)
                .setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F))
                .withEndAction((Runnable) (new Runnable() {
                    public final void run() {
                        finishRemove(VirusItem.this, cb);
                    }
                })).start();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        Preconditions.checkParameterIsNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This cast relies on the adapter having built the holder through createViewHolder.
        final VirusItem.ViewHolder vh = (VirusItem.ViewHolder) viewHolder;
        holder = vh;
        // A row reused after a trust slid away comes back into place
        vh.itemView.setTranslationX(0f);
        // The icon is looked up by package name on every bind, not cached in the item.
        vh.iconView.setImageDrawable(AppIconLoader2.instance.getIcon(packageName));
        vh.titleView.setText(title);
        // The title is always drawn in the red warning colour, whatever the threat.
        vh.titleView.setTextColor(vh.titleView.getResources().getColor(R.color.primary_red_top));

        vh.processButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                onProcessClick(VirusItem.this, it);
            }
        }));
        vh.descContainer.setVisibility(View.VISIBLE);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, letting the row grow to fit the description
        // and details.
        vh.rootView.getLayoutParams().height = -2;

        //add virus info
        vh.nameView.setText(virusName);
        vh.dateView.setText(virusDate);

        // The listener captures this holder, so the slide-out animates the row currently showing
        // this item.
        vh.addTrustButton.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                addToTrust(VirusItem.this, vh, it);
            }
        }));

        // The empty-string branch makes sure a reused row does not keep the previous item's
        // description text.
        if (description.length() > 0) {
            vh.descContent.setText(description);
        } else {
            vh.descContent.setText("");
        }


        // Tapping the description title bar flips between the collapsed and expanded looks.
        vh.descTitleContainer.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                toggleDescription(VirusItem.this, vh, it);
            }
        }));
    }

    /**
     * clicked is set before the package is opened, so it is recorded even if openUri does not
     * return normally; a trace event follows.
     */
    public static final void onProcessClick(VirusItem virusItem, View view) {
        virusItem.clicked = true;
        AntivirusDoneHelper.openUri(virusItem.context, virusItem.packageName);
        UtilValuesKt.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //toggle the description of found virus
    public static final void toggleDescription(VirusItem virusItem, VirusItem.ViewHolder vh, View view) {
        // Collapsing insets the title bar by 12.7 dp on the left and 14.7 dp on the right and
        // hides the extra details with GONE. It also gives the title the darker grey and the
        // content the lighter one, and shows the up arrow. Expanding removes the padding, swaps
        // the two greys back, shows the down arrow and makes the details visible.
        int paddingLeft, paddingRight;
        if (virusItem.expanded) {
            paddingLeft = (int) CollectionUtils.dpToPx(12.7F);
            paddingRight = (int) CollectionUtils.dpToPx(14.7F);
            // The boxed Integers are unboxed again by setPadding; top and bottom padding stay 0.
            vh.descTitleContainer.setPadding((new Integer(paddingLeft)),0,(new Integer(paddingRight)),0);
            virusItem.expanded = false;
            vh.descTitle.setTextColor(vh.descTitle.getResources().getColor(R.color.grey_87_transparent));
            vh.descContent.setTextColor(vh.descTitle.getResources().getColor(R.color.grey_54_transparent));
            vh.arrowView.setImageResource(R.drawable.svg_arrow_up);
            vh.moreInfoContainer.setVisibility(View.GONE);
        } else {
            vh.descTitleContainer.setPadding((new Integer(0)),0,(new Integer(0)),0);
            virusItem.expanded = true;
            vh.descTitle.setTextColor(vh.descTitle.getResources().getColor(R.color.grey_54_transparent));
            vh.descContent.setTextColor(vh.descTitle.getResources().getColor(R.color.grey_87_transparent));
            vh.arrowView.setImageResource(R.drawable.svg_arrow_down);
            vh.moreInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    //add the package to the trusted list
    public static final void addToTrust(VirusItem virusItem, VirusItem.ViewHolder vh, View view) {
        // Trust is saved before the animation starts. The row then slides away and onRemove fires
        // at its end, with no extra callback.
        Settings2.addTrustedPackage(virusItem.packageName);
        virusItem.animateRemove(vh, null);
        UtilValuesKt.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holds direct references to every child view the row updates, looked up once per inflated
     * layout so binding does no view searches.
     */
    public static final class ViewHolder extends SelectableItemHolder {

        public final ImageView iconView;
        public final ConstraintLayout rootView;
        public final TextView titleView;
        public final Button processButton;
        public final ConstraintLayout descContainer;
        public final LinearLayout descTitleContainer;
        public final TextView descTitle;
        public final Button addTrustButton;
        public final TextView descContent;
        public final AppCompatImageView arrowView;

        public final ConstraintLayout moreInfoContainer;
        public final TextView nameView;
        public final TextView dateView;

        public ViewHolder(View view, FlexibleAdapter<?> adapter) {
            super(view, adapter, false);
            Preconditions.checkParameterIsNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterIsNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each findViewById result is passed to Preconditions.checkExpressionValueIsNotNull
            // before being cast to its expected widget type. A mismatched layout therefore stops
            // construction at the first bad id.
            View found = view.findViewById(R.id.icon_image_view);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.iconView = (ImageView) found;
            found = view.findViewById(R.id.antivirus_item_root_view);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.rootView = (ConstraintLayout) found;
            found = view.findViewById(R.id.title);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.titleView = (TextView) found;
            found = view.findViewById(R.id.process_button);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.processButton = (Button) found;
            found = view.findViewById(R.id.virus_desc_container);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.descContainer = (ConstraintLayout) found;
            found = view.findViewById(R.id.virus_desc_title_container);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.descTitleContainer = (LinearLayout) found;
            found = view.findViewById(R.id.virus_desc_title);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.descTitle = (TextView) found;
            found = view.findViewById(R.id.add_trust_button);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.addTrustButton = (Button) found;

            found = view.findViewById(R.id.virus_desc_content);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.descContent = (TextView) found;
            found = view.findViewById(R.id.arrow_image_view);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.arrowView = (AppCompatImageView) found;

            found = view.findViewById(R.id.virus_more_info_container);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.moreInfoContainer = (ConstraintLayout) found;

            found = view.findViewById(R.id.virus_name_content);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.nameView = (TextView) found;

            found = view.findViewById(R.id.virus_date_content);
            Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.dateView = (TextView) found;
        }
    }
}

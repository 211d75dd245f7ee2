/*
 * Tab button that inflates its layout into itself and shows a title over a background copy of that
 * title, plus an icon in a container. The icon is either a plain ImageView that setIcons builds
 * and swaps between selected and unselected drawable resources, or a TabIconView set by
 * setTabIconView. Each setter replaces the container's children. setUserSelected snaps the tab to
 * its final state. setFillAlpha blends between the two states by cross-fading the two title
 * labels.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

public final class MainTabView extends RelativeLayout
{
    /**
     * Null until setIcons runs; setTabIconView removes this view from the container but does not
     * clear the field.
     */
    public ImageView iconView;
    public final TextView titleLabel;
    public int selectedIconRes;
    public final TextView titleLabelBackground;

    public int unselectedIconRes;
    public final ViewGroup iconContainer;
    public TabIconView tabIconView;
    
    public final void setFillAlpha(final float alpha) {
        // Only the endpoints swap drawables: 1.0 shows the selected resource, 0.0 the unselected
        // one, and any value in between keeps the current drawable.
        if (alpha == 1.0f) {
            final ImageView iconView = this.iconView;
            if (iconView != null) {
                iconView.setImageResource(this.selectedIconRes);
            }
        }
        else if (alpha == 0.0f) {
            final ImageView iconView2 = this.iconView;
            if (iconView2 != null) {
                iconView2.setImageResource(this.unselectedIconRes);
            }
        }
        // The title is tinted green and fades in by alpha while the background copy fades out; at
        // 0.3 the title shows at 0.3 and the background at 0.7.
        this.titleLabel.setTextColor(ColorCompat.getColor(this.getContext(), R.color.primary_green));
        this.titleLabel.setAlpha(alpha);
        this.titleLabelBackground.setAlpha(1 - alpha);
        final TabIconView tabIconView = this.tabIconView;
        if (tabIconView != null) {
            // Maps the 0..1 fraction to a 0..255 channel by truncation, so 0.5 becomes 127.
            tabIconView.setFillAlpha((int)(alpha * 255));
        }
    }
    
    public final void setTabIconView(final TabIconView tabIconView) {
        Preconditions.checkNotNullParameter(tabIconView, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.tabIconView = tabIconView;
        // Clearing the container first leaves only one icon view in it.
        this.iconContainer.removeAllViews();
        this.iconContainer.addView((View)tabIconView);
    }
    
    public final void setTitle(final String s) {
        Preconditions.checkNotNullParameter(s, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.titleLabel.setText((CharSequence)s);
        this.titleLabelBackground.setText((CharSequence)s);
    }
    
    public final void setUserSelected(final boolean b) {
        if (b) {
            this.titleLabel.setTextColor(ColorCompat.getColor(this.getContext(), R.color.primary_green));
            final ImageView iconView = this.iconView;
            if (iconView != null) {
                iconView.setImageResource(this.selectedIconRes);
            }
        }
        else {
            this.titleLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
            final ImageView iconView2 = this.iconView;
            if (iconView2 != null) {
                iconView2.setImageResource(this.unselectedIconRes);
            }
        }
        // Clears any partial cross-fade left by setFillAlpha, so only the main title shows.
        this.titleLabel.setAlpha(1.0f);
        this.titleLabelBackground.setAlpha(0.0f);
        final TabIconView tabIconView = this.tabIconView;
        if (tabIconView != null) {
            tabIconView.setPositive(b);
        }
    }
    
    public final void setIcons(final int unselectedIconRes, final int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
        // Replaces whatever the container held with a new ImageView; tabIconView is not cleared,
        // so later state calls still reach it.
        this.iconContainer.removeAllViews();
        final ImageView view = new ImageView(this.getContext());
        this.iconView = view;
        Preconditions.checkNotNull(view);
        view.setImageResource(unselectedIconRes);
        this.iconContainer.addView((View)this.iconView);
    }
    
    public MainTabView(final Context context, final AttributeSet set, final int n, final int n2) {
        // Bit 4 of the mask means the default style argument was omitted
        super(context, (AttributeSet)null, (n2 & 4) != 0 ? 0 : n);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // With attachToRoot true, the layout is added to this view and the view itself is
        // returned, so the lookups below search its children.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.main_tab_layout, (ViewGroup)this, true);
        final View viewById = inflate.findViewById(R.id.title_label);
        Preconditions.checkNotNullExpressionValue(viewById, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.titleLabel = (TextView)viewById;
        final View viewById2 = inflate.findViewById(R.id.title_label_background);
        Preconditions.checkNotNullExpressionValue(viewById2, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.titleLabelBackground = (TextView)viewById2;
        final View viewById3 = inflate.findViewById(R.id.icon_container_view);
        Preconditions.checkNotNullExpressionValue(viewById3, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.iconContainer = (ViewGroup)viewById3;
    }
}

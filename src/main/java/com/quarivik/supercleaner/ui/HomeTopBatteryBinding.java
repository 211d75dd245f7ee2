/*
 * Holds direct references to the views of the home battery card, so the card can update its level,
 * charging state and time estimates without repeated id lookups. The constructor stores each
 * argument in the field of the same name and does nothing else. It checks nothing for null, so a
 * missing view only shows up when its field is used.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.main.home.HomeTopBatteryFillView;

/**
 * The views of the home screen's battery card (layout home_top_item).
 */
public final class HomeTopBatteryBinding {
    public final ConstraintLayout root;
    public final CardView batteryBody;
    public final CardView stateCard;
    public final HomeTopBatteryFillView fillView;
    public final ImageView arrowIcon;
    public final ImageView batteryTop;
    public final ImageView flashIcon;
    public final LinearLayout chargeTimeLayout;
    public final View topBackground;
    public final TextView levelText;
    public final TextView stateText;
    public final TextView stateDescText;
    public final TextView chargeTimeLeftText;
    public final TextView checkDetailText;
    public final TextView availableLabel;
    public final TextView oneClickText;
    public final TextView timeAvailableText;
    public final TextView timeAfterScreenOffText;
    public final TextView timeWatchVideoText;

    /**
     * Takes nineteen views in the order the fields are declared; swapping two arguments of the
     * same type still compiles but wires the wrong view to a field.
     */
    public HomeTopBatteryBinding(ConstraintLayout root, CardView batteryBody, CardView stateCard,
                                 HomeTopBatteryFillView fillView, ImageView arrowIcon, ImageView batteryTop,
                                 ImageView flashIcon, LinearLayout chargeTimeLayout, View topBackground,
                                 TextView levelText, TextView stateText, TextView stateDescText,
                                 TextView chargeTimeLeftText, TextView checkDetailText, TextView availableLabel,
                                 TextView oneClickText, TextView timeAvailableText, TextView timeAfterScreenOffText,
                                 TextView timeWatchVideoText) {
        this.root = root;
        this.batteryBody = batteryBody;
        this.stateCard = stateCard;
        this.fillView = fillView;
        this.arrowIcon = arrowIcon;
        this.batteryTop = batteryTop;
        this.flashIcon = flashIcon;
        this.chargeTimeLayout = chargeTimeLayout;
        this.topBackground = topBackground;
        this.levelText = levelText;
        this.stateText = stateText;
        this.stateDescText = stateDescText;
        this.chargeTimeLeftText = chargeTimeLeftText;
        this.checkDetailText = checkDetailText;
        this.availableLabel = availableLabel;
        this.oneClickText = oneClickText;
        this.timeAvailableText = timeAvailableText;
        this.timeAfterScreenOffText = timeAfterScreenOffText;
        this.timeWatchVideoText = timeWatchVideoText;
    }
}

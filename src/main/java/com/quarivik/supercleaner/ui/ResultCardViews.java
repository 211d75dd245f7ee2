/*
 * Groups the views of a result card into one value: a CardView, three buttons, three layouts and
 * five text views.
 */
package com.quarivik.supercleaner.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ResultCardViews {
    public final CardView cardView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    /**
     * Stores each argument as given, with no null checks. The fields are final, so which views are
     * held is fixed for the object's life, though each view stays mutable.
     */
    public ResultCardViews(CardView cardView, Button firstButton, Button secondButton, Button thirdButton, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        this.cardView = cardView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}

/*
 * Holds a LinearLayoutCompat root and three CardView children, each set once in the constructor
 * and never reassigned.
 */
package com.quarivik.supercleaner.ui;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class CardGroupBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final CardView thirdCard;

    public CardGroupBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull CardView firstCard,
            @NonNull CardView secondCard,
            @NonNull CardView thirdCard) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }
}

/*
 * Gives each shared view the transition name stored in the map under that view's
 * ViewUtils.getTransitionKey key.
 */
package com.quarivik.supercleaner.ui;

import androidx.fragment.app.FragmentTransitionImpl;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameSetter implements Runnable {
    public final ArrayList sharedViews;
    public final Map transitionNames;

    @Override
    public void run() {
        // The size is read once, so the list must not change during run. A view whose key has no
        // map entry gets a null name.
        int size = this.sharedViews.size();
        for (int n = 0; n < size; n++) {
            View view = (View)this.sharedViews.get(n);
            view.setTransitionName((String)this.transitionNames.get(ViewUtils.getTransitionKey(view)));
        }
    }

    public TransitionNameSetter(FragmentTransitionImpl transitionHost, ArrayList arrayList, Map map) {
        this.sharedViews = arrayList;
        this.transitionNames = map;
    }



}

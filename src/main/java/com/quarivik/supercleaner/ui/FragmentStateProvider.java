/*
 * Saves the host activity's fragment state into a Bundle when the state registry asks for it.
 */
package com.quarivik.supercleaner.ui;

import android.os.Bundle;
import android.os.Parcelable;

public class FragmentStateProvider implements StateRegistry.StateProvider {
    public final FragmentHostActivity activity;

    @Override
    public Bundle saveState() {
        final Bundle bundle = new Bundle();
        // Calls markState until it returns false, so fragments are marked CREATED before the stop
        // event is sent and state is saved.
        while (FragmentHostActivity.markState(this.activity.getSupportFragmentManager(), AppLifecycle.State.CREATED)) {}
        this.activity.lifecycleRegistry.handleLifecycleEvent(AppLifecycle.Event.ON_STOP);
        // The key is written only when the fragment manager returns non-null state, so the
        // returned bundle may be empty.
        final Parcelable savedState = this.activity.fragments.host.fragmentManager.saveAllState();
        if (savedState != null) {
            bundle.putParcelable("android:support:fragments", savedState);
        }
        return bundle;
    }

    public FragmentStateProvider(final FragmentHostActivity activity) {
        this.activity = activity;
    }
}

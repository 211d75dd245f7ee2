/*
 * Fragment that builds its content from the activity it is attached to: onAttach keeps that
 * activity and onCreateView builds a CalendarCardView with it, so attach must come before view
 * creation.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HostFragment extends AnimatedViewHolder implements HostCallbacks {
    public BaseDialogActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        // A host that is not a BaseDialogActivity makes this cast throw ClassCastException.
        this.hostActivity = (BaseDialogActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BaseDialogActivity baseDialogActivity;

        baseDialogActivity = this.hostActivity;
        // Null here means onCreateView ran without a prior onAttach.
        if (baseDialogActivity == null) {
            Preconditions.checkFieldNotNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        return new CalendarCardView(baseDialogActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

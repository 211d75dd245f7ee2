/*
 * Applies one colour to the scan screen of the given activity: the two percentage text views get
 * it as their text colour, and the root view gets it as its background. The boxed callback entry
 * point unwraps the integer, delegates to the int overload and returns the unit value.
 */
package com.quarivik.supercleaner.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntiVirusColorUpdater extends Lambda implements ActionCallback<Integer, Unit> {
    public final AntiVirusScanActivity activity;

    @Override
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        TextView percentSymbolText = this.activity.percentSymbolText;
        // An unset view field throws the uninitialized-property exception before the remaining
        // views are coloured, so views already handled keep the new colour.
        if (percentSymbolText == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        percentSymbolText.setTextColor(i);
        TextView percentText = this.activity.percentText;
        if (percentText == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        percentText.setTextColor(i);
        ViewGroup rootView = this.activity.rootView;
        if (rootView == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        rootView.setBackgroundColor(i);
    }

    public AntiVirusColorUpdater(AntiVirusScanActivity antiVirusScanActivity) {
        super(1);
        this.activity = antiVirusScanActivity;
    }
}

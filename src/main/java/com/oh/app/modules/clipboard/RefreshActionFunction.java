/*
 * Wraps an activity as a no-argument callback; invoking it casts the stored receiver to
 * ClipboardManagerActivity and reloads that activity's list through refreshUi.
 */
package com.oh.app.modules.clipboard;

import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.FunctionReferenceBase;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;

public final class RefreshActionFunction extends FunctionReferenceBase implements Callback<Unit> {
    public RefreshActionFunction(Object receiver) {
        super(0, receiver, ClipboardManagerActivity.class, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public Unit invoke() {
        // The receiver must be a ClipboardManagerActivity, or this cast throws.
        ClipboardManagerActivity.refreshUi((ClipboardManagerActivity) this.receiver);
        return Unit.INSTANCE;
    }
}

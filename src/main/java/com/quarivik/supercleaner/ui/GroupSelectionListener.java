package com.quarivik.supercleaner.ui;

// Passes a group's selection change on to the special clean header, which redraws the list and its button.
public final class GroupSelectionListener implements ChangeListener {
    public final JunkHeaderItem header;

    public GroupSelectionListener(JunkHeaderItem header) {
        this.header = header;
    }

    @Override
    public void onChanged() {
        header.notifyChanged();
    }
}

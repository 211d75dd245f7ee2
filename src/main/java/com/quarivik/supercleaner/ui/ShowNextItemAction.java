/*
 * Callback that marks the item after the stored index as clicked and passes its context and
 * package name to AntivirusDoneHelper.openUri.
 */
package com.quarivik.supercleaner.ui;

import java.util.List;

public final class ShowNextItemAction extends LambdaBase implements Callback<Unit> {
    public final int index;
    public final List<VirusItem> items;

    public ShowNextItemAction(List<VirusItem> list, int index) {
        super(0);
        this.items = list;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Reads index + 1, so an index pointing at the last item throws IndexOutOfBoundsException.
        VirusItem item = this.items.get(this.index + 1);
        item.clicked = true;
        AntivirusDoneHelper.openUri(item.context, item.packageName);
        return UnitResult.INSTANCE;
    }
}

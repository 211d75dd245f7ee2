/*
 * Item callback that only checks its argument is non-null and then does nothing, used for list
 * entries whose trigger should leave the list and counters unchanged.
 */
package com.oh.app.modules.antivirus;

import com.quarivik.supercleaner.ui.ActionCallback;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;

public final class NoOpAction extends LambdaBase implements ActionCallback<AbstractFlexibleItem<?>, Unit> {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Unit invoke(AbstractFlexibleItem<?> item) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{-98, -36}, new byte[]{}));
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(1);
    }
}

package com.oh.app.modules.antivirus;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.BaseFlexibleItem;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;

public final class NoOpAction extends LambdaBase implements ActionCallback<BaseFlexibleItem<?>, Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Unit invoke(BaseFlexibleItem<?> item) {
        Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{-98, -36}, new byte[]{}));
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(1);
    }
}

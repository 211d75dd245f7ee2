package com.oh.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class CommonGreenButton extends AppCompatTextView {
    public CommonGreenButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.getPaint().setStrokeWidth(AnimUtils.dpToPxFloat(0.5F));
        this.getPaint().setAntiAlias(true);
        this.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this.setBackgroundResource(R.drawable.primary_button_green);
    }
}

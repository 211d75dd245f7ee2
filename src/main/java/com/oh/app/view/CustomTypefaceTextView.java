package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.TypefaceManager;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class CustomTypefaceTextView extends AppCompatTextView {
    public Typeface typeface;
    public final Paint textPaint;
    public final Rect textBounds;

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.textPaint = new Paint();
        this.textBounds = new Rect();
        if (!this.isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
            String name = a.getString(R.styleable.TypefaceTextView_typeface_name);
            a.recycle();
            if (name != null) {
                TypefaceManager manager = TypefaceManager.INSTANCE;
                Typeface loaded = TypefaceManager.loadTypeface(Preconditions.concatPath(StringDecoder.decode(new byte[]{}, new byte[]{}), name));
                if (loaded != null) {
                    this.typeface = loaded;
                }
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String text = this.measureTextBounds();
        int baseline = this.textBounds.bottom;
        this.textBounds.offset(-this.textBounds.left, -this.textBounds.top);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.getCurrentTextColor());
        Paint paint = this.textPaint;
        Typeface currentTypeface = this.typeface;
        if (currentTypeface == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        paint.setTypeface(currentTypeface);
        canvas.drawText(text, -((float) this.textBounds.left), (float) (this.textBounds.bottom - baseline), this.textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureTextBounds();
        this.setMeasuredDimension(this.textBounds.width() + 30, -this.textBounds.top + 8);
    }

    public final String measureTextBounds() {
        String text = this.getText().toString();
        int idx = text.length();
        this.textPaint.setTextSize(this.getTextSize());
        this.textPaint.getTextBounds(text, 0, idx, this.textBounds);
        if (idx == 0) {
            this.textBounds.right = this.textBounds.left;
        }

        return text;
    }
}

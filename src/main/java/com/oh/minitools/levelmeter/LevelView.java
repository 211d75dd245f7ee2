/*
 * Draws a fixed ring and a limit circle around a center point and, once a position is known, a
 * filled bubble, using colors and sizes read from XML attributes. LevelActivity writes
 * bubblePosition, the angles and isLevel straight into the public fields and then calls
 * invalidate. onDraw switches the bubble and limit circle to horizontalColor and pulses the
 * vibrator on each redraw while isLevel is set. center is set during measurement and serves as the
 * origin for drawing and for isOutsideLimit.
 */
package com.oh.minitools.levelmeter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.minitools.R;

public class LevelView extends View {
    public Paint bubbleRulePaint;
    public int bubbleRuleColor;

    public Paint bubblePaint;
    public int bubbleColor;

    public Paint limitPaint;
    public int limitColor;

    public int horizontalColor;

    public float bubbleRuleWidth;
    public float bubbleRuleRadius;

    public float limitCircleWidth;
    public float limitRadius = 0;

    public float bubbleRadius;

    public PointF center = new PointF();
    public PointF bubblePosition;

    /**
     * These stay at -90 until LevelActivity first writes them; the getters below return them.
     */
    public double pitchAngle = -90.0;
    public double rollAngle = -90.0;

    public boolean isLevel = false;

    public Vibrator vibrator;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any attribute left out of the layout keeps the field's current value, which is 0 for
        // every color and dimension here.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LevelView, 0, 0);

        bubbleRuleColor = ta.getColor(R.styleable.LevelView_bubbleRuleColor, bubbleRuleColor);
        bubbleColor = ta.getColor(R.styleable.LevelView_bubbleColor, bubbleColor);
        limitColor = ta.getColor(R.styleable.LevelView_limitColor, limitColor);
        horizontalColor = ta.getColor(R.styleable.LevelView_horizontalColor, horizontalColor);
        limitRadius = ta.getDimension(R.styleable.LevelView_limitRadius, limitRadius);
        bubbleRadius = ta.getDimension(R.styleable.LevelView_bubbleRadius, bubbleRadius);
        limitCircleWidth = ta.getDimension(R.styleable.LevelView_limitCircleWidth, limitCircleWidth);
        bubbleRuleWidth = ta.getDimension(R.styleable.LevelView_bubbleRuleWidth, bubbleRuleWidth);
        bubbleRuleRadius = ta.getDimension(R.styleable.LevelView_bubbleRuleRadius, bubbleRuleRadius);

        ta.recycle();

        bubblePaint = new Paint();
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);

        limitPaint = new Paint();
        limitPaint.setStyle(Paint.Style.STROKE);
        limitPaint.setColor(limitColor);
        limitPaint.setStrokeWidth(limitCircleWidth);
        limitPaint.setAntiAlias(true);

        bubbleRulePaint = new Paint();
        bubbleRulePaint.setColor(bubbleRuleColor);
        bubbleRulePaint.setStyle(Paint.Style.STROKE);
        bubbleRulePaint.setStrokeWidth(bubbleRuleWidth);
        bubbleRulePaint.setAntiAlias(true);

        vibrator =
                (Vibrator)getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 10 ms pulse fires on every redraw while level, so a steady level position repeats
        // short pulses as new sensor events keep invalidating.
        if (isLevel) {
            vibrator.vibrate(10);
        }

        bubblePaint.setColor(isLevel ? horizontalColor : bubbleColor);
        limitPaint.setColor(isLevel ? horizontalColor : limitColor);

        // The ring is drawn first so the limit circle and bubble paint over it.
        canvas.drawCircle(center.x, center.y, bubbleRuleRadius, bubbleRulePaint);
        canvas.drawCircle(center.x, center.y, limitRadius, limitPaint);

        // bubblePosition stays null until the first updateLevel, so only the two circles appear
        // before then.
        if (bubblePosition != null) {
            canvas.drawCircle(bubblePosition.x, bubblePosition.y, bubbleRadius, bubblePaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the UNSPECIFIED mode the mode bits are cleared, leaving the pixel sizes; e.g. 1080
        // by 1500 gives center (540, 540), using half the smaller side for both axes.
        int mWidth = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int mHeight = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        int mSpec = Math.min(mWidth, mHeight) / 2;

        center.set(mSpec, mSpec);
    }

    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }

    /**
     * Squared distances are compared, so no square root is needed; a point exactly on the circle
     * counts as inside, e.g. offset (3, 4) with size 5 returns false.
     */
    public final boolean isOutsideLimit(PointF point, float size) {
        float distanceSqr =
                (point.x - center.x) * (point.x - center.x)
                        + (center.y - point.y) * (center.y - point.y);
        float radiusSqr = size * size;

        return distanceSqr - radiusSqr > 0;
    }
}

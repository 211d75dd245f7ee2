/*
 * Draws a vertical on-screen ruler and measures the gap between touching fingers. Styled
 * attributes set sizes, colors and the starting unit. ScaleUnit turns the display's vertical dpi
 * into pixels per inch or centimeter, and RulerTickIterator yields tick marks over the view
 * height, which onDraw draws along the right edge. onTouchEvent keeps one point per active pointer
 * id in touchPoints. onDraw circles each point, joins the extreme points to the right edge and
 * prints their vertical gap in the current unit. setUnitType changes the unit and forces a redraw.
 */
package com.oh.minitools.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.quarivik.supercleaner.ui.RulerTickIterator;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.minitools.R;

public class RulerView extends View {

  /**
   * Unit codes stored in ScaleUnit.unitType; getPixelsPerUnit handles only these two.
   */
  public static final int UNIT_TYPE_INCH = 0; // 英寸
  public static final int UNIT_TYPE_CM = 1; // 厘米

  private static final float DEFAULT_POINTER_RADIUS = 60;
  private static final float DEFAULT_POINTER_STROKE_WIDTH = 8;

  private static final float DEFAULT_LABEL_TEXTSIZE = 60;
  private static final float DEFAULT_GUIDE_SCALE_TEXTSIZE = 40;
  private static final float DEFAULT_GRADUATED_SCALE_WIDTH = 8;
  /**
   * Each tick's line is its lengthRatio times this length, in pixels.
   */
  private static final float DEFAULT_GRADUATED_SCALE_BASE_LENGTH = 100;

  public String labelText;

  public float labelTextSize;
  public float guideTextSize;
  public float scaleStrokeWidth;
  public float scaleBaseLength;

  public int labelColor;
  public int scaleColor;
  public int backgroundColor;
  public int pointerColor;
  public float pointerRadius;
  public float pointerStrokeWidth;

  public Paint labelPaint;
  public Paint scalePaint;
  public Paint backgroundPaint;
  public Paint pointerPaint;

  public DisplayMetrics displayMetrics;
  /**
   * Holds the current unit and the vertical dpi read at construction; shared by drawing and the
   * unit getter and setter.
   */
  public ScaleUnit unitConfig;

  /**
   * Live touch positions keyed by pointer id, written by onTouchEvent and read by onDraw.
   */
  public SparseArray<PointF> touchPoints;

  public RulerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);

    // Dimension attributes come back in pixels, so the DEFAULT_ constants act as raw pixel values
    // when an attribute is absent.
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView, 0, 0);

    guideTextSize = a.getDimension(R.styleable.RulerView_guideScaleTextSize,
        DEFAULT_GUIDE_SCALE_TEXTSIZE);
    scaleStrokeWidth = a.getDimension(R.styleable.RulerView_graduatedScaleWidth,
        DEFAULT_GRADUATED_SCALE_WIDTH);
    scaleBaseLength = a.getDimension(R.styleable.RulerView_graduatedScaleBaseLength,
        DEFAULT_GRADUATED_SCALE_BASE_LENGTH);
    scaleColor = a.getColor(R.styleable.RulerView_scaleColor, 0xFF03070A);

    labelTextSize = a.getDimension(R.styleable.RulerView_labelTextSize, DEFAULT_LABEL_TEXTSIZE);
    labelText = a.getString(R.styleable.RulerView_defaultLabelText);
    // The default text is shown whenever no finger is down.
    if (labelText == null) {
      labelText = StringDecoder.decode(
          new byte[]{},
          new byte[]{}
      );
    }

    labelColor = a.getColor(R.styleable.RulerView_labelColor, 0xFF03070A);
    backgroundColor = a.getColor(R.styleable.RulerView_backgroundColor, 0xFFFACC31);

    pointerColor = a.getColor(R.styleable.RulerView_pointerColor, 0xFF03070A);
    pointerRadius = a.getDimension(R.styleable.RulerView_pointerRadius, DEFAULT_POINTER_RADIUS);
    pointerStrokeWidth = a.getDimension(R.styleable.RulerView_pointerStrokeWidth,
        DEFAULT_POINTER_STROKE_WIDTH);

    // TODO: 当修改屏幕dpi时，此处的值未及时刷新
    displayMetrics = getResources().getDisplayMetrics();
    // Vertical dpi is used because the ruler measures along y.
    unitConfig = new ScaleUnit(displayMetrics.ydpi);
    int unitType = a.getInt(R.styleable.RulerView_unit, UNIT_TYPE_INCH);
    // The attribute defaults to inch, so an absent attribute gives inch. An out-of-range value is
    // ignored, and the centimeter unit set by the ScaleUnit constructor stays.
    if (unitType == UNIT_TYPE_INCH || unitType == UNIT_TYPE_CM) {
      unitConfig.unitType = unitType;
    }

    a.recycle();

    touchPoints = new SparseArray<>();

    // Set up the scale Paint object
    scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    scalePaint.setStrokeWidth(scaleStrokeWidth);
    scalePaint.setTextSize(guideTextSize);
    scalePaint.setColor(scaleColor);

    // Set up the label Paint object
    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setTextSize(labelTextSize);
    labelPaint.setColor(labelColor);

    backgroundPaint = new Paint();
    backgroundPaint.setColor(backgroundColor);

    pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    pointerPaint.setColor(pointerColor);
    pointerPaint.setStrokeWidth(pointerStrokeWidth);
    pointerPaint.setStyle(Paint.Style.STROKE); // 设置空心, FILL为实心
  }

  public int getUnitType() {
    return unitConfig.unitType;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int width = getWidth();
    int height = getHeight();
    int paddingTop = getPaddingTop();
    int paddingLeft = getPaddingLeft();

    // 绘制背景
    canvas.drawPaint(backgroundPaint);

    // 绘制刻度
    RulerTickIterator ticker = new RulerTickIterator(unitConfig, height - paddingTop);
    // Each tick is a line ending at the right edge and reaching left by lengthRatio times
    // scaleBaseLength. For example, ratio 0.5 with base 100 draws from width-50 to width at
    // paddingTop+position.
    while (ticker.hasNext()) {
      ScaleUnit.Tick tick = (ScaleUnit.Tick) ticker.next();
      float endX = width - tick.lengthRatio * scaleBaseLength, endY = paddingTop + tick.position;
      canvas.drawLine(endX, endY, width, endY, scalePaint);

      // Only whole values get a number. The canvas is rotated 90 degrees so the text runs down
      // along y. Moving y up by half the text width centers it on the tick, and moving x by
      // guideTextSize sets it left of the tick's end.
      if (tick.value % 1 == 0) {
        String tag = "" + (int) tick.value;
        canvas.save();
        canvas.translate(
            endX - guideTextSize,
            endY - scalePaint.measureText(tag) / 2
        );
        canvas.rotate(90);
        canvas.drawText(tag, 0, 0, scalePaint);
        canvas.restore();
      }
    }

    // 绘制标志
    PointF topPoint = null, bottomPoint = null, value;
    // topPoint ends as the point with the largest y and bottomPoint as the one with the smallest.
    // Both are set on the first pass, so they are null together. Each point gets a full circle of
    // pointerRadius.
    for (int i = 0, count = touchPoints.size(); i < count; ++i) {
      value = touchPoints.valueAt(i);

      if (topPoint == null || topPoint.y < value.y) {
        topPoint = value;
      }

      if (bottomPoint == null || bottomPoint.y > value.y) {
        bottomPoint = value;
      }

      canvas.drawArc(
          value.x - pointerRadius,
          value.y - pointerRadius,
          value.x + pointerRadius,
          value.y + pointerRadius,
          0,
          360,
          false,
          pointerPaint
      );
    }

    // The lines start at the right side of each circle and run to the right edge; with one finger
    // the two lines coincide.
    if (topPoint != null) {
      // 绘制指示器图标
      canvas.drawLine(
          topPoint.x + pointerRadius,
          topPoint.y,
          width,
          topPoint.y,
          pointerPaint
      );
      canvas.drawLine(
          bottomPoint.x + pointerRadius,
          bottomPoint.y,
          width,
          bottomPoint.y,
          pointerPaint
      );
    }

    // 绘制长度信息标签文字
    String dynLabel = labelText;
    if (topPoint != null) {
      // Only vertical distance counts. Example: in centimeters at 254 dpi there are 254/2.54 = 100
      // pixels per unit, so a 200-pixel gap gives 2.0.
      float length = Math.abs(topPoint.y - bottomPoint.y);
      float unitValue = length / unitConfig.getPixelsPerUnit();
      String unit = "";
      switch (unitConfig.unitType) {
        case UNIT_TYPE_INCH:
          // Inch picks one of two unit strings by whether the value exceeds 1; other codes leave
          // the unit empty.
          unit = unitValue > 1? StringDecoder.decode(
              new byte[]{},
              new byte[]{}
          ) : StringDecoder.decode(
              new byte[]{},
              new byte[]{}
          );
          break;
        case UNIT_TYPE_CM:
          unit = StringDecoder.decode(
              new byte[]{},
              new byte[]{}
          );
          break;
        default:
          break;
      }
      // The decoded format string receives the float value followed by the unit string.
      dynLabel = String.format(
          StringDecoder.decode(
              new byte[]{},
              new byte[]{}
          ), unitValue, unit
      );
    }
    // The baseline sits labelTextSize plus a fixed 130 pixels below the top padding, at the left
    // padding.
    canvas.drawText(
        dynLabel,
        paddingLeft,
        paddingTop + labelTextSize + 130,
        labelPaint
    );
  }

  /**
   * Stores any int as given; codes other than the two constants make getPixelsPerUnit return 0.
   */
  public void setUnitType(int unitType) {
    unitConfig.unitType = unitType;
    invalidate(); // 引起UI重绘
  }

  @Override
  public int getSuggestedMinimumHeight() {
    return 200;
  }

  @Override
  public int getSuggestedMinimumWidth() {
    return 200;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Try for a width based on our minimum
    int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
    // Each side takes the larger of the spec size and padding plus 200, whatever the spec mode.
    // For example, padding 16 on each side with spec size 100 gives 232.
    int w = Math.max(minw, MeasureSpec.getSize(widthMeasureSpec));

    int minh = getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight();
    int h = Math.max(minh, MeasureSpec.getSize(heightMeasureSpec));

    setMeasuredDimension(w, h);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Index and id name the pointer that caused a down or up action.
    final int pointerIndex = event.getActionIndex();
    final int pointerId = event.getPointerId(pointerIndex);
    PointF p;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        // A new pointer replaces any stored point with the same id.
        touchPoints.put(pointerId, new PointF(
            event.getX(pointerIndex),
            event.getY(pointerIndex)
        ));
        break;
      case MotionEvent.ACTION_MOVE:
        // A move event reports every pointer, so each tracked one is updated in place; ids not in
        // the map are skipped.
        for (int i = 0, count = event.getPointerCount(); i < count; ++i) {
          p = touchPoints.get(event.getPointerId(i));
          if (p != null) {
            p.x = event.getX(i);
            p.y = event.getY(i);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_CANCEL:
        // Only the pointer named by the action index is removed.
        touchPoints.remove(pointerId);
        break;
      default:
        break;
    }

    invalidate(); // 引起UI重绘
    // Returning true claims the gesture, so later move and up events keep arriving.
    return true;
  }

  public class ScaleUnit {
    public float dpiY;

    public int unitType;

    public ScaleUnit(float dpiY) {
      // Starts in centimeters; the RulerView constructor then applies the styled attribute.
      this.unitType = UNIT_TYPE_CM;
      this.dpiY = dpiY;
    }

    /**
     * Pixels per inch equal the dpi, and pixels per centimeter are the dpi divided by 2.54; any
     * other code yields 0.
     */
    public float getPixelsPerUnit() {
      float pixels = 0f;
      switch (unitType) {
        case UNIT_TYPE_INCH:
          pixels = this.dpiY;
          break;
        case UNIT_TYPE_CM:
          pixels = this.dpiY / 2.54f;
          break;
      }
      return pixels;
    }

    /**
     * An inner class of the inner ScaleUnit, so each Tick instance is tied to a ScaleUnit.
     */
    public class Tick {
      public int position; // 像素位置
      public float lengthRatio; // 刻度线长度比
      public float value; // 数值
    }
  }
}

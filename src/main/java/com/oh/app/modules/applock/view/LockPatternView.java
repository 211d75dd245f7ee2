/*
 * Turns a touch gesture over a square 3x3 grid into an ordered list of distinct cells and paints
 * it. Touch events go through addCellAt, which asks cellAt for the dot under a point and appends
 * each new cell once. When the finger lifts, the list goes to the listener. onDraw reads the same
 * cells together with displayMode, pathHide and the last touch point to paint the dots, the
 * joining lines and a trailing line to the finger. All geometry is recomputed from the current
 * view size on every call, so nothing has to be cached when the size changes.
 */
package com.oh.app.modules.applock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The 3x3 pattern pad. Cells are numbered 0-8 row by row; a finished gesture is handed on as its cell
 * count and the cell numbers joined into a string.
 * Display modes: 2 right, 3 and 6 wrong; anything else is the normal input state.
 */
public final class LockPatternView extends View {

    public interface GestureFinishListener {
        void onGestureFinished(int size, String pattern);
    }

    /**
     * Cells in the order they were hit. addCellAt adds each cell at most once, so the list holds
     * at most nine entries.
     */
    public final ArrayList<Integer> cells = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public GestureFinishListener listener;
    public boolean pathHide;
    /**
     * When false, onTouchEvent returns false at once, so the view takes no gestures and leaves the
     * pattern as it is.
     */
    public boolean inputEnabled = true;
    /**
     * True from a touch down until the lift; onDraw draws the trailing line to the finger only
     * while it is set.
     */
    public boolean drawing;
    public int displayMode;
    public float touchX;
    public float touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round caps give the stroked line ends rounded tips where segments meet at the dots.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void setGestureFinishListener(GestureFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Hiding the path only changes drawing: cells are still collected and reported, but every dot
     * is drawn as unselected and no lines are drawn.
     */
    public final void setPathHide(boolean pathHide) {
        this.pathHide = pathHide;
        invalidate();
    }

    public final void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Also puts displayMode back to 0, so a new gesture starts in the normal color.
     */
    public final void clearPattern() {
        cells.clear();
        drawing = false;
        displayMode = 0;
        invalidate();
    }

    /**
     * One third of the shorter side keeps the grid square; a 900x1200 view gives cells of 300.
     */
    public final float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /**
     * The left margin centres the grid, then the column (cell % 3) picks the slot and +0.5 picks
     * its middle. For a 900x1200 view, cell 5 is at x = 0 + 300 * 2.5 = 750 and y = 150 + 300 *
     * 1.5 = 600.
     */
    public final float centerX(int cell) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (cell % 3 + 0.5f);
    }

    public final float centerY(int cell) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (cell / 3 + 0.5f);
    }

    // The cell whose dot the point touches, or -1
    public final int cellAt(float x, float y) {
        // The hit radius is 0.35 of a cell, well beyond the drawn dot of 0.08 or 0.12. Because 2 *
        // 0.35 < 1, the hit circles never overlap, so at most one cell matches; with cells of 300
        // the radius is 105.
        float radius = cellSize() * 0.35f;
        for (int cell = 0; cell < 9; cell++) {
            float dx = x - centerX(cell);
            float dy = y - centerY(cell);
            if (dx * dx + dy * dy <= radius * radius) {
                return cell;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false tells Android this view did not take the event.
        if (!inputEnabled) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch down wipes the previous result and display mode before the new
                // gesture starts.
                clearPattern();
                drawing = true;
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positions batched since the last move event are tested too, so a fast swipe
                // still catches a dot it crossed between two reported points.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                addCellAt(touchX, touchY);
                drawing = false;
                // A gesture that hit no dot is not reported. Hitting cells 0, 4 and 8 reports size
                // 3 and pattern "048".
                if (!cells.isEmpty() && listener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (int cell : cells) {
                        pattern.append(cell);
                    }
                    listener.onGestureFinished(cells.size(), pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without telling the listener.
                clearPattern();
                break;
        }
        // Redrawing after every handled event keeps the trailing line under the finger.
        invalidate();
        return true;
    }

    public final void addCellAt(float x, float y) {
        int cell = cellAt(x, y);
        // A revisited cell is ignored, and cells between two hits are not filled in: a swipe from
        // 0 to 2 adds 1 only if it passes within the hit radius of 1.
        if (cell >= 0 && !cells.contains(cell)) {
            cells.add(cell);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color;
        // The color follows displayMode; it is used for selected dots and lines only, while
        // unselected dots keep a fixed color.
        if (displayMode == 2) {
            color = 0xFF2EB872;
        } else if (displayMode == 3 || displayMode == 6) {
            color = 0xFFE53935;
        } else {
            color = 0xFF3D7BF7;
        }
        float size = cellSize();
        boolean showPath = !pathHide;
        paint.setStyle(Paint.Style.FILL);
        for (int cell = 0; cell < 9; cell++) {
            // With the path hidden, selected stays false, so every dot looks untouched.
            boolean selected = showPath && cells.contains(cell);
            paint.setColor(selected ? color : 0xFFB0B8C4);
            canvas.drawCircle(centerX(cell), centerY(cell), size * (selected ? 0.12f : 0.08f), paint);
        }
        if (showPath && !cells.isEmpty()) {
            paint.setColor(color);
            paint.setStrokeWidth(size * 0.05f);
            // Consecutive cells are joined in hit order; a single cell draws no line.
            for (int i = 1; i < cells.size(); i++) {
                canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)),
                        centerX(cells.get(i)), centerY(cells.get(i)), paint);
            }
            // While the finger is still down, a line runs from the last hit cell to the latest
            // touch point.
            if (drawing) {
                int last = cells.get(cells.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
            }
        }
    }
}

/*
 * Draws a thin line under each visible RecyclerView child as an item decoration. The paint is
 * built once in the constructor and reused on every onDraw pass.
 */
package com.quarivik.supercleaner.cn;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.CollectionUtils;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;

    public ListDividerDecoration() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The stroke is 0.7 dp and the color is parsed from a
        // decoded string.
        Paint paint2 = new Paint(1);
        paint2.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        paint2.setStrokeWidth(CollectionUtils.dpToPxFloat(0.7f));
        this.paint = paint2;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Preconditions.checkParameterNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(recyclerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(state, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int childCount = recyclerView.getChildCount();
        // Draw a line under each child, indented on the left
        for (int index = 0; index < childCount; index++) {
            View childAt = recyclerView.getChildAt(index);
            // The line starts 16 dp right of the child's left edge, ends at its right edge, and
            // lies on its bottom edge.
            canvas.drawLine(((float) childAt.getLeft()) + CollectionUtils.dpToPx(16), (float) childAt.getBottom(), (float) childAt.getRight(), (float) childAt.getBottom(), this.paint);
        }
    }
}

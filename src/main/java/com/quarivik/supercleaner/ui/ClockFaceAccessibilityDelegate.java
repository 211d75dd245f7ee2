/*
 * Accessibility delegate for each value on a Material ClockFaceView. It fills the value's node
 * info, orders it after the preceding value for traversal, and describes it as a collection item
 * at its index.
 */
package com.quarivik.supercleaner.ui;

import android.os.Build;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.timepicker.ClockFaceView;

public class ClockFaceAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final ClockFaceView clockFace;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFace = clockFaceView;
    }

    @Override
    public void initializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        // The index comes from the view's material_value_index tag; a missing tag would fail on
        // unboxing.
        int i = ((Integer) view.getTag(R.id.material_value_index)).intValue();
        if (i > 0) {
            // Read the value after the previous one on the clock face.
            View previous = this.clockFace.Ḹ.get(i - 1);
            // setTraversalAfter exists only from API 22, so older devices keep the default
            // traversal order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                info.nodeInfo.setTraversalAfter(previous);
            }
        }
        // The value's index i and its selected state go into the item info, placing each value at
        // its own position.
        info.setCollectionItemInfo(NodeInfoWrapper.CollectionItemInfo.getInstance(0, 1, i, 1, false, view.isSelected()));
    }
}

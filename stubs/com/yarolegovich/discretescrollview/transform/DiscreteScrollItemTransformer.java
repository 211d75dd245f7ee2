// Stand-in for the DiscreteScrollView library's item transformer (com.yarolegovich:discrete-scrollview is not
// served): written from its callers. position is the item's distance from the centre in item widths (0 = centred).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}

/*
 * Stand-in for androidx.percentlayout's PercentLayoutHelper (the library is not served here): only the percent
 * data of a child that PercentRelativeLayout applies when it measures, written from this app's callers.
 */
package androidx.percentlayout.widget;

import android.view.ViewGroup;

public class PercentLayoutHelper {

    /** A child's size and margins as fractions of its parent; a negative value leaves that one as it is. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;

        public void fillLayoutParams(ViewGroup.MarginLayoutParams params, int parentWidth, int parentHeight) {
            if (widthPercent >= 0) {
                params.width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(parentHeight * heightPercent);
            }
            if (leftMarginPercent >= 0) {
                params.leftMargin = Math.round(parentWidth * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                params.topMargin = Math.round(parentHeight * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                params.rightMargin = Math.round(parentWidth * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                params.bottomMargin = Math.round(parentHeight * bottomMarginPercent);
            }
        }
    }
}

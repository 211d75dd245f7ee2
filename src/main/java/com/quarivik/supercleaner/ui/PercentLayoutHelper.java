package com.quarivik.supercleaner.ui;

import android.view.ViewGroup;

/**
 * Holds percent-based size information for the children of a {@link ViewGroup}.
 */
@Deprecated
public class PercentLayoutHelper {

    public final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public static class PercentLayoutParams extends ViewGroup.MarginLayoutParams {

        // Whether width and height were derived from the aspect ratio
        public boolean widthDerived;
        public boolean heightDerived;

        public PercentLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Deprecated
    public static class PercentLayoutInformation {


        public float widthPercent = -1f;

        public float aspectRatio;

        public float heightPercent = -1f;

        public float leftMarginPercent = -1f;

        public float topMarginPercent = -1f;

        public float rightMarginPercent = -1f;

        public float bottomMarginPercent = -1f;

        public float startMarginPercent = -1f;

        public float endMarginPercent = -1f;

        public final PercentLayoutParams marginParams = new PercentLayoutParams(0, 0);

        /**
         * Saves the original width and height of the params, then sets them from the percentages
         * of the hints and, where a dimension is unset or was derived before, from the aspect ratio.
         *
         * @param params         The {@link ViewGroup.LayoutParams} to modify
         * @param widthHint      the width the width percentage applies to
         * @param heightHint     the height the height percentage applies to
         */
        public void setDimensions(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            PercentLayoutParams percentParams = marginParams;
            percentParams.width = params.width;
            percentParams.height = params.height;

            boolean shouldDeriveWidth = (percentParams.widthDerived || percentParams.width == 0) &&
                    widthPercent < 0;
            boolean shouldDeriveHeight = (percentParams.heightDerived || percentParams.height == 0) &&
                    heightPercent < 0;

            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }

            // Percent width and height take precedence over aspect ratio
            if (aspectRatio >= 0) {
                if (shouldDeriveWidth) {
                    params.width = Math.round(params.height * aspectRatio);
                    percentParams.widthDerived = true;
                }

                if (shouldDeriveHeight) {
                    params.height = Math.round(params.width / aspectRatio);
                    percentParams.heightDerived = true;
                }
            }
        }

        /**
         * Restores the width and height saved by {@link #setDimensions} unless they were
         * derived from the aspect ratio.
         *
         * @param params        The {@link ViewGroup.LayoutParams} to modify
         */
        public void restoreOriginalParams(ViewGroup.LayoutParams params) {
            PercentLayoutParams percentParams = marginParams;
            if (!percentParams.widthDerived) {
                params.width = marginParams.width;
            }

            if (!percentParams.heightDerived) {
                params.height = marginParams.height;
            }
            marginParams.widthDerived = false;
            marginParams.heightDerived = false;
        }

        @Override
        public String toString() {
            return String.format("PercentLayoutInformation width: %f height %f, margins (%f, %f, " +
                            " %f, %f, %f, %f)", widthPercent, heightPercent, leftMarginPercent,
                    topMarginPercent, rightMarginPercent, bottomMarginPercent, startMarginPercent,
                    endMarginPercent);
        }
    }

    /**
     * Implemented by layout params that carry a {@link PercentLayoutInformation}.
     */
    @Deprecated
    public interface PercentLayoutInformationProvider {
        PercentLayoutInformation getPercentLayoutInformation();
    }
}

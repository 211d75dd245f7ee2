/*
 * Maps animation progress to eased progress along a cubic Bezier. For an input x, solveT finds the
 * curve parameter t whose x-coordinate equals x, and bezier then gives that t's y-coordinate.
 */
package com.quarivik.supercleaner.ui;

import android.view.animation.Interpolator;

/**
 * Eases along the cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2),
 * as CSS cubic-bezier() does.
 */
public class CubicBezierInterpolator implements Interpolator {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Bernstein form with end values 0 and 1; the first term drops out because the start value is
     * 0.
     */
    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }

    /**
     * Derivative of bezier with respect to t, used as the Newton step's divisor.
     */
    private static float slope(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * p1 + 6f * u * t * (p2 - p1) + 3f * t * t * (1f - p2);
    }

    /** The curve parameter t whose x equals the given x (Newton steps, then bisection). */
    private float solveT(float x) {
        // Starting guess t = x. With x1 = 1/3 and x2 = 2/3, x(t) equals t, so the first check
        // already returns.
        float t = x;
        for (int i = 0; i < 8; i++) {
            float error = bezier(t, x1, x2) - x;
            if (Math.abs(error) < 1e-5f) {
                return t;
            }
            float d = slope(t, x1, x2);
            if (Math.abs(d) < 1e-6f) {
                // A near-flat slope would make the Newton step huge, so it falls through to
                // bisection.
                break;
            }
            t -= error / d;
        }
        float low = 0f;
        float high = 1f;
        // Bisection restarts from x and drops the Newton guess. The low and high updates assume x
        // rises with t, which holds when x1 and x2 lie in [0,1].
        t = x;
        for (int i = 0; i < 30; i++) {
            float value = bezier(t, x1, x2);
            if (Math.abs(value - x) < 1e-5f) {
                break;
            }
            if (value < x) {
                low = t;
            } else {
                high = t;
            }
            t = (low + high) / 2f;
        }
        return t;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        return bezier(solveT(input), y1, y2);
    }
}

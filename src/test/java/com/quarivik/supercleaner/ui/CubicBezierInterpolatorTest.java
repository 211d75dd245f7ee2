/*
 * Checks the cubic Bézier easing. Both ends map exactly to 0 and 1, and a curve whose control
 * points mirror each other passes through its middle. The (0.4, 0, 0.2, 1) curve never falls
 * between samples and is already past 0.7 at half time.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CubicBezierInterpolatorTest {

    @Test
    public void followsTheCurveFromStartToEnd() {
        CubicBezierInterpolator symmetric = new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f);
        assertEquals(0f, symmetric.getInterpolation(0f), 0f);
        assertEquals(1f, symmetric.getInterpolation(1f), 0f);
        // The control points (0.42, 0) and (0.58, 1) are symmetric about (0.5, 0.5), so half time
        // maps to 0.5; 1e-3 allows for the numeric solve.
        assertEquals(0.5f, symmetric.getInterpolation(0.5f), 1e-3f);

        // the app's "fast out, slow in" curve is ahead of linear and never goes back
        CubicBezierInterpolator fastOutSlowIn = new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f);
        float previous = 0f;
        // Twenty steps of 0.05, each of which must be at least the value before it.
        for (int i = 1; i <= 20; i++) {
            float value = fastOutSlowIn.getInterpolation(i / 20f);
            assertTrue(value >= previous);
            previous = value;
        }
        assertTrue(fastOutSlowIn.getInterpolation(0.5f) > 0.7f);
    }
}

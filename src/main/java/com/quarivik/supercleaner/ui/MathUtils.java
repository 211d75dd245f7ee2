/*
 * Static numeric and geometry helpers for the animation code: floored modulo, clamps,
 * interpolation, point addition and a range test. The code also provides a key-path match helper.
 * scratchPoint is shared mutable state that ShapeInterpolator uses while building paths.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;
import android.graphics.PointF;

import java.util.List;

public class MathUtils {
	public static PointF scratchPoint = new PointF();

	// Floored modulo of the truncated values
	public static int floorMod(float value, float divisor) {
		// Example: value -7.9 and divisor 3 truncate to -7 and 3, the quotient is -2 and the signs
		// differ with remainder -1, so the quotient becomes -3 and the result is 2. A divisor that
		// truncates to 0 throws ArithmeticException.
		int x = (int) value;
		int y = (int) divisor;
		int quotient = x / y;
		int sameSign = (x ^ y) >= 0 ? 1 : 0;
		int remainder = x % y;
		return x - y * (sameSign == 0 && remainder != 0 ? quotient - 1 : quotient);
	}

	public static void addIfMatch(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent element) {
		// On a match, the element's name is appended to the partial path, the result is resolved
		// to the element, and it is collected.
		if (keyPath.matches(element.getName(), depth)) {
			accumulator.add(currentPartialKeyPath.addKey(element.getName()).resolve(element));
		}
	}

	public static int clampInt(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	public static double clampDouble(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	public static int lerpInt(int a, int b, float ratio) {
		// Example: a=10, b=20 and ratio 0.25 give 12.5, which truncates to 12.
		return (int) (a + ratio * (b - a));
	}

	public static float clampFloat(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public static PointF addPoints(PointF first, PointF second) {
		return new PointF(first.x + second.x, first.y + second.y);
	}

	public static float lerp(float start, float stop, float amount) {
		// Delegates to HashUtils.mix; ShapeInterpolator uses this to blend start and end
		// coordinates by keyframe progress.
		return HashUtils.mix(stop, start, amount, start);
	}

	public static boolean isInRange(float value, float min, float max) {
		return value >= min && value <= max;
	}
}

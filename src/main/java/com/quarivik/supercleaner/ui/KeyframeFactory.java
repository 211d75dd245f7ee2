/*
 * Turns one keyframe of an animated property from JSON into a Keyframe. When the property is not
 * animated, parse reads a bare value through the caller's ValueCallback. Otherwise it reads a
 * keyframe object whose keys are matched by their position in NAMES, and readPoint reads the
 * easing and path control points. Once the object is read, the hold flag and the two easing points
 * choose the interpolator, and the path control points are set on the returned keyframe.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

/**
 * Reads one keyframe of an animated property: a fixed value, or an object with its start frame
 * (t), start and end values (s, e), easing control points (o, i), hold flag (h) and path control
 * points (to, ti).
 */
public final class KeyframeFactory {
    /**
     * The case numbers in parse follow this order, from 0 for "t" to 7 for "ti", so reordering the
     * names breaks the switch.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Index 0 is x and 1 is y, matching the switch in readPoint.
     */
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");
    /**
     * One shared instance, used for every held keyframe and for every keyframe that lacks either
     * easing point.
     */
    public static final Interpolator LINEAR = new LinearInterpolator();

    private KeyframeFactory() {
    }

    /**
     * With animated false the reader holds only a value, with no keyframe object around it. isRaw
     * is not read here. scale goes to the callback and to the path control points, but never to
     * the easing points.
     */
    public static <T> Keyframe<T> parse(JsonReader reader, ParseLog log, float scale, ValueCallback<T> callback,
                                        boolean animated, boolean isRaw) throws IOException {
        if (!animated) {
            return new Keyframe<>(callback.getValue(reader, scale));
        }
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        PointF outControl = null;
        PointF inControl = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        // Keys may come in any order, and unknown keys are skipped so the reader stays on the next
        // key.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = callback.getValue(reader, scale);
                    break;
                case 2:
                    endValue = callback.getValue(reader, scale);
                    break;
                case 3:
                    outControl = readPoint(reader, 1f);
                    break;
                case 4:
                    inControl = readPoint(reader, 1f);
                    break;
                case 5:
                    // Only the number 1 means hold; 0 or any other number means the value is
                    // interpolated.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = readPoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = readPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        // A held keyframe keeps its start value until the next keyframe, so its end is set to its
        // start and any easing points are ignored.
        if (hold) {
            endValue = startValue;
            interpolator = LINEAR;
        } else if (outControl != null && inControl != null) {
            // Easing x values are clamped to [-1, 1] and y values to [-100, 100]; for example, an
            // out point of (1.5, 0.4) becomes (1, 0.4).
            interpolator = PathInterpolatorCompat.create(
                    MathUtils.clampFloat(outControl.x, -1f, 1f), MathUtils.clampFloat(outControl.y, -100f, 100f),
                    MathUtils.clampFloat(inControl.x, -1f, 1f), MathUtils.clampFloat(inControl.y, -100f, 100f));
        } else {
            interpolator = LINEAR;
        }
        // No composition and no end frame are given here; only the start frame is set.
        Keyframe<T> keyframe = new Keyframe<>(null, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    /** A point written as {"x": .., "y": ..} (each a number or a one-element array) or as [x, y]. */
    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        // A key missing from the object form leaves its coordinate at 0 before scaling.
        float x = 0f;
        float y = 0f;
        // The array form reads exactly two numbers and skips any more; for example, [3, 4, 7] with
        // scale 2 gives (6, 8).
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return new PointF(x * scale, y * scale);
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(POINT_NAMES)) {
                case 0:
                    x = JsonUtils.readValue(reader);
                    break;
                case 1:
                    y = JsonUtils.readValue(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new PointF(x * scale, y * scale);
    }
}

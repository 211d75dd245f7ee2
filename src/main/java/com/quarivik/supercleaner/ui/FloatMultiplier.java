/*
 * Parses a number from a JSON reader and multiplies it by the scale; for example, 1.5 with scale 2
 * gives 3.
 */
package com.quarivik.supercleaner.ui;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class FloatMultiplier implements ValueCallback {

    @Override
    public Object getValue(JsonReader reader, float scale) throws IOException {
        return JsonUtils.readValue(reader) * scale;
    }

    public static final FloatMultiplier INSTANCE = new FloatMultiplier();

}

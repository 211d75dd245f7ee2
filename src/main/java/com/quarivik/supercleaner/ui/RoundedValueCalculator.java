/*
 * Reads a number from JSON, multiplies it by the given scale and returns it rounded to a whole
 * number, through a shared singleton.
 */
package com.quarivik.supercleaner.ui;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class RoundedValueCalculator implements ValueCallback {

    public static final RoundedValueCalculator INSTANCE = new RoundedValueCalculator();

    @Override
    public Object getValue(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonUtils.readValue(reader) * scale);
    }
}

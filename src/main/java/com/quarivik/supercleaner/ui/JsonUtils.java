package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads values out of animation JSON.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** A number, or the first number of an array (a one-dimensional value written as a list). */
    public static float readValue(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                throw new IOException("Unknown value for token of type " + token);
        }
    }
}

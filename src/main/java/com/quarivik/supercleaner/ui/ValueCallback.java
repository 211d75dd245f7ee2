package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one animated value from JSON, scaled by the given factor.
 */
public interface ValueCallback<V> {
    V getValue(JsonReader reader, float scale) throws IOException;
}

package com.quarivik.supercleaner.ui;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class FloatMultiplier implements ValueCallback {

    @Override
    public Object getValue(JsonReader reader, float f) throws IOException {
        return JsonUtils.readValue(reader) * f;
    }

    public static final FloatMultiplier INSTANCE = new FloatMultiplier();

}

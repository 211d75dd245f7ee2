package com.quarivik.supercleaner.ui;

public class FloatMultiplier implements ValueCallback {

    @Override
    public Object evaluate(JsonReader reader, float f) throws JsonReaderException {
        return JsonUtils.nextFloat(reader) * f;
    }

    public static final FloatMultiplier INSTANCE = new FloatMultiplier();

}

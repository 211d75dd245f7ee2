package com.quarivik.supercleaner.ui;

public class RoundedValueCalculator implements ValueCallback {

    public static final RoundedValueCalculator INSTANCE = new RoundedValueCalculator();

    @Override
    public Object getValue(JsonReader reader, float scale) throws ParseException {
        return Math.round(JsonUtils.readValue(reader) * scale);
    }
}

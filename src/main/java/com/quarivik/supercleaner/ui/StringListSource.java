package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

/**
 * The values a {@link StringProvider} chooses from, with the value to use when none is chosen.
 * A source gives them under either pair of names: getValues/getName or getCandidates/getDefaultValue.
 */
public abstract class StringListSource {

    public ArrayList<String> getValues() {
        return getCandidates();
    }

    public ArrayList<String> getCandidates() {
        return new ArrayList<>();
    }

    public String getName() {
        return "";
    }

    public String getDefaultValue() {
        return getName();
    }
}

/*
 * Maps an IntRange to the part of the held text it covers, using Kotlin's substring, which
 * includes both range ends. For example, text "hello" with range 1..3 gives "ell".
 */
package com.quarivik.supercleaner.ui;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class SequenceFilterFunction extends Lambda implements Transform<IntRange, String> {
    public final CharSequence text;

    public SequenceFilterFunction(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override
    public String apply(IntRange p1) {
        Preconditions.checkNotNull(p1, "");
        return StringsKt.substring(this.text, p1);
    }
}

package com.quarivik.supercleaner.ui;

public final class SequenceFilterFunction extends Lambda implements Transform<CharPredicate, String> {
    public final CharSequence text;

    public SequenceFilterFunction(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override
    public String apply(CharPredicate p1) {
        Preconditions.checkNotNull(p1, "");
        return StringUtils.filter(this.text, p1);
    }
}

package com.quarivik.supercleaner.ui;

/**
 * A function from one value to a result. Callers call {@link #transform}; an implementation
 * writes the body under one of the three names, and the others lead to it.
 */
public interface Transform<P, R> {

    default Object transform(Object value) {
        return invoke(value);
    }

    @SuppressWarnings("unchecked")
    default Object invoke(Object value) {
        return apply((P) value);
    }

    default R apply(P value) {
        throw new UnsupportedOperationException(getClass().getName() + " implements no transform");
    }
}

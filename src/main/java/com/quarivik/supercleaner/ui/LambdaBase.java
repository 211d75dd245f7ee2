package com.quarivik.supercleaner.ui;

/** Base of the code's function objects: it knows how many arguments its invoke takes. */
public abstract class LambdaBase {

    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}

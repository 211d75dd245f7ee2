package com.quarivik.supercleaner.ui;

/** The single "no result" value that callbacks return. */
public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

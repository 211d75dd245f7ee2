package com.quarivik.supercleaner.ui;

/** A screen whose main action is enabled (positive) or not. */
public interface PositiveState {
    boolean isPositive();

    void setPositive(boolean positive);
}

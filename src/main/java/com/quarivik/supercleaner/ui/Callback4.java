package com.quarivik.supercleaner.ui;

/**
 * A function of four arguments.
 */
public interface Callback4<P1, P2, P3, P4, R> {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}

/*
 * Mutable pair of long start and end values, with no check on their order.
 */
package com.quarivik.supercleaner.ui;

public class TimeRange {
    public long start;
    public long end;
}

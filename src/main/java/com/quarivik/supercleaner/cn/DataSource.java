/*
 * Enum with three constants, SOURCE, TRANSFORMED and NONE, and no other state.
 */
package com.quarivik.supercleaner.cn;

public enum DataSource {

    SOURCE,

    TRANSFORMED,

    NONE
}

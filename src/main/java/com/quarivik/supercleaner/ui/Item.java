package com.quarivik.supercleaner.ui;

/**
 * An entry that {@link ListUtils2#toEmptyStrings} turns into a placeholder string.
 */
public class Item {
}

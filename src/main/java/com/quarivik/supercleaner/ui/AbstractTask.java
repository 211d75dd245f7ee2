/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.quarivik.supercleaner.ui;

public abstract class AbstractTask {}

/*
 * Declares a class with no fields or methods.
 */
package com.quarivik.supercleaner.cn;

public class EmptyMarker {}

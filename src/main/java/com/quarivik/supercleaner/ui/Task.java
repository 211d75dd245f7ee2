/*
 * Single-method callback: execute runs one unit of work, taking nothing and returning nothing.
 */
package com.quarivik.supercleaner.ui;

public interface Task {
    void execute();
}

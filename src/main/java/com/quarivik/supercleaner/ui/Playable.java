package com.quarivik.supercleaner.ui;

/**
 * Told when the running animation pauses, resumes or ends.
 */
public interface Playable {
}

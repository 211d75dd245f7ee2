package com.quarivik.supercleaner.ui;

/**
 * Something a {@link ScoreSelector} may pick; only available candidates are picked.
 */
public interface Candidate {
    boolean isAvailable();
}

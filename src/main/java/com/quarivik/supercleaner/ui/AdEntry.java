package com.quarivik.supercleaner.ui;

/**
 * An ad that a placement fetched. Ads are not part of this build: no placement ever hands one out
 * (see {@link AdLoader}).
 */
public interface AdEntry {
    String getAdId();

    String getAdName();

    String getAdType();

    String getPlacement();
}

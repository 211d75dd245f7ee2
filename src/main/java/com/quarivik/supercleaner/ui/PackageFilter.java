/*
 * Single-method predicate that decides whether an app name is accepted.
 */
package com.quarivik.supercleaner.ui;

public interface PackageFilter {
  boolean accept(String appName);
}

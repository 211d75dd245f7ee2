/*
 * Deprecated activity type that adds nothing to BaseActivity.
 */
package com.quarivik.supercleaner.ui;

@Deprecated
public class LegacyActivity extends BaseActivity {
}

package com.quarivik.supercleaner.ui;

/**
 * Base of the app lock's settings screens: they open only with the password, as BaseLockActivity does.
 */
public abstract class AppLockBaseActivity extends BaseLockActivity {
}

package com.quarivik.supercleaner.ui;

/**
 * Base of the app lock screens that open without the password (the forgotten-password path).
 */
public abstract class BaseVerifyActivity extends BaseActivity {
}

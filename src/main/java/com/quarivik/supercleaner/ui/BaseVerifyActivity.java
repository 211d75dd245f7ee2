package com.quarivik.supercleaner.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app lock screens that are open without the password (the forgotten-password path).
 */
public abstract class BaseVerifyActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}

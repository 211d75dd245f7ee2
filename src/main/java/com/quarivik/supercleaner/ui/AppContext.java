/*
 * Keeps the running application in static fields as soon as its base context is attached, so code
 * without a Context can reach it. Also works out the name of the current process, from the
 * platform on Android P and later and from /proc before that.
 */
package com.quarivik.supercleaner.ui;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base of the application class: keeps the running application reachable from anywhere
 * (the fields below all name the same object, under the names its users read).
 */
public class AppContext extends Application {
    public static AppContext context;
    public static AppContext application;
    public static AppContext app;
    public static AppContext appContext;
    public static AppContext applicationContext;
    public static AppContext instance;
    public static AppContext INSTANCE;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before content providers are created and before onCreate, so code
        // that runs that early can already use these fields.
        context = this;
        application = this;
        app = this;
        appContext = this;
        applicationContext = this;
        instance = this;
        INSTANCE = this;
    }

    public static AppContext getContext() {
        return context;
    }

    public static AppContext get() {
        return context;
    }

    public static AppContext getInstance() {
        return context;
    }

    /** The name of the process this code runs in. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return currentProcessName();
    }

    public static String currentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // The arguments in cmdline are separated by NUL bytes. Up to 256 bytes are read and cut at
        // the first NUL; a read that returns -1 gives an empty string.
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < Math.max(length, 0) && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end);
        } catch (IOException e) {
            // If the file can't be read, the package name is returned, which is also the main
            // process's default name; before the application is attached the result is an empty
            // string.
            return context != null ? context.getPackageName() : "";
        }
    }
}

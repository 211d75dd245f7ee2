package com.oh.app.common;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** For tests: the activity manager keeps every package it is asked to stop (Robolectric's keeps only the last). */
@Implements(ActivityManager.class)
public class ShadowStoppedApps extends ShadowActivityManager {
    public static final List<String> stopped = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
        stopped.add(packageName);
        super.killBackgroundProcesses(packageName);
    }
}

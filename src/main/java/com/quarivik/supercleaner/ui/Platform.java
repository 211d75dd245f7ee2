/*
 * Host-platform contract: reports its PlatformType, returns AnimationConfig and Compositor
 * objects, and accepts tagged log and error messages.
 */
package com.quarivik.supercleaner.ui;

public interface Platform {
    enum PlatformType {
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }

    PlatformType getType();

    AnimationConfig getAudio();

    Compositor getFiles();

    void log(String tag, String message);

    void error(String tag, String message);
}

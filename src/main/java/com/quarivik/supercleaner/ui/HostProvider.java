package com.quarivik.supercleaner.ui;

@Deprecated
public interface HostProvider extends HandleProvider {

    HostHandle getHandle();
}

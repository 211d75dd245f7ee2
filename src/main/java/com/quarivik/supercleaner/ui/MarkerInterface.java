package com.quarivik.supercleaner.ui;

// Marker interface without members.
public interface MarkerInterface {

}

package com.quarivik.supercleaner.ui;

/** The priority of an image request ({@link ImageRequestBuilder} runs its loads in the order asked). */
public enum Priority {
    DEFAULT
}

package com.quarivik.supercleaner.cn;

/**
 * A named element; the name is the package it stands for.
 */
public class BaseElement {
    public final String name;

    public BaseElement(String name) {
        this.name = name;
    }
}

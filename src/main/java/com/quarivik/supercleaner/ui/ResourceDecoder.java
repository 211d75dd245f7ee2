/*
 * Encoder of Resource values that also maps LoadOptions to a DecodeStrategy.
 */
package com.quarivik.supercleaner.ui;

public interface ResourceDecoder<T> extends FileEncoder<Resource<T>> {
    DecodeStrategy decode(LoadOptions source);
}

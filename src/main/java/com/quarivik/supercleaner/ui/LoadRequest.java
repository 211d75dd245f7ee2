/*
 * Holds a FileEncoder, the data it works on and the LoadOptions as a CacheStore.WriteCallback; the
 * fields are only stored and never read here.
 */
package com.quarivik.supercleaner.ui;

public class LoadRequest<DataType> implements CacheStore.WriteCallback {
    public final FileEncoder<DataType> fetcher;
    public final DataType data;
    public final LoadOptions key;

    public LoadRequest(FileEncoder<DataType> fetcher, DataType data, LoadOptions key) {
        this.fetcher = fetcher;
        this.data = data;
        this.key = key;
    }
}

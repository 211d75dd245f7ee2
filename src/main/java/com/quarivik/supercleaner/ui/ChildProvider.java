/*
 * A sequence source that also returns a child source for each index.
 */
package com.quarivik.supercleaner.ui;

public interface ChildProvider<T> extends SequenceSource<T> {

    public SequenceSource<T> getChildProvider(int childIndex);

}

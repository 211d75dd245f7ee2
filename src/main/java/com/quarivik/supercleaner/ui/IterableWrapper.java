/*
 * Adapts a SequenceSource to Iterable for use in for-each loops. Each iterator() call goes to the
 * source.
 */
package com.quarivik.supercleaner.ui;

import java.util.Iterator;

public final class IterableWrapper implements Iterable,
		IterableMarker {
	public final SequenceSource source;

	public IterableWrapper(SequenceSource source) {
		this.source = source;
	}

	@Override
	public Iterator iterator() {
		return source.iterator();
	}
}

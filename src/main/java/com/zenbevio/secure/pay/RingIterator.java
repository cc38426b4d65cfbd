/*
 * Walks a RingBuffer from head to tail, keeping a snapshot of tail so that changes made outside
 * the iterator raise ConcurrentModificationException.
 */
package com.zenbevio.secure.pay;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class RingIterator implements Iterator {
	private int nextIndex;
	private int endIndex;
	private int lastIndex;

	final RingBuffer owner;

	private RingIterator(RingBuffer ringBuffer) {
		this.owner = ringBuffer;
		this.nextIndex = owner.head;
		this.endIndex = owner.tail;
		this.lastIndex = -1;
	}

	RingIterator(RingBuffer ringBuffer, byte b) {
		this(ringBuffer);
	}

	@Override
	public final boolean hasNext() {
		return this.nextIndex != this.endIndex;
	}

	@Override
	public final Object next() {
		if (this.nextIndex == this.endIndex) {
			throw new NoSuchElementException();
		} else {
			Object obj = this.owner.elements[this.nextIndex];
			// A null slot is treated as a concurrent change as well.
			if (this.owner.tail != this.endIndex || obj == null) {
				throw new ConcurrentModificationException();
			} else {
				this.lastIndex = this.nextIndex;
				// the buffer length is a power of two, so the mask wraps the index
				this.nextIndex = this.nextIndex + 1
						& this.owner.elements.length - 1;
				return obj;
			}
		}
	}

	@Override
	public final void remove() {
		if (this.lastIndex < 0) {
			throw new IllegalStateException();
		}
		// When delete returns true, nextIndex steps back one slot with wraparound (for 8 slots, 0
		// becomes 7) and endIndex is re-read from tail.
		if (this.owner.delete(this.lastIndex)) {
			this.nextIndex = this.nextIndex - 1 & this.owner.elements.length - 1;
			this.endIndex = this.owner.tail;
		}
		// Reset so that remove needs a fresh call to next before it can run again.
		this.lastIndex = -1;
	}
}

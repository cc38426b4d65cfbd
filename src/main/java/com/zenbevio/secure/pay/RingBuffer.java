package com.zenbevio.secure.pay;

import java.util.Iterator;

/**
 * A growable circular queue; the length of elements is always a power of two.
 */
final class RingBuffer {
	Object[] elements = new Object[16];
	int head;
	int tail;

	final void offer(Object e) {
		elements[tail] = e;
		tail = tail + 1 & elements.length - 1;
		if (tail == head) {
			Object[] a = new Object[elements.length << 1];
			int r = elements.length - head;
			System.arraycopy(elements, head, a, 0, r);
			System.arraycopy(elements, 0, a, r, head);
			head = 0;
			tail = elements.length;
			elements = a;
		}
	}

	final Object poll() {
		Object e = elements[head];
		if (e == null)
			return null;
		elements[head] = null;
		head = head + 1 & elements.length - 1;
		return e;
	}

	/**
	 * Removes the element at index i, closing the gap from the tail side. Returns true when the
	 * elements after i moved back one slot.
	 */
	final boolean delete(int i) {
		int mask = elements.length - 1;
		for (int j = i; j != (tail - 1 & mask); j = j + 1 & mask) {
			elements[j] = elements[j + 1 & mask];
		}
		tail = tail - 1 & mask;
		elements[tail] = null;
		return true;
	}

	final Iterator iterator() {
		return new RingIterator(this, (byte) 0);
	}
}

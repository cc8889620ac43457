/*
 * Walks a ReadOnlyList forward and backward with a cursor that sits between elements, reading each
 * element through list.get. The size is captured once in the constructor, so hasNext and next
 * compare against that number rather than asking the list again. add and set always throw
 * UnsupportedOperationException.
 */
package app.registry.handlers;

import checks.IndexChecks;
import common.BaseIterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends BaseIterator implements ListIterator {
    /**
     * Index of the element next would return; previous reads the one at cursor - 1, and the value
     * stays between 0 and size.
     */
    public int cursor;
    public final ReadOnlyList list;
    public final int size;

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: with cursor 2 this reads index 2 and leaves the cursor at 3.
        return elementAt(this.cursor++);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement, so next followed by previous returns the same element: cursor 3 becomes 2
        // and index 2 is read.
        return elementAt(--this.cursor);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(2);
        int size = list.size();
        // index may equal size, which puts the cursor after the last element; for size 4, 4 is
        // accepted while -1 or 5 throw.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(IndexChecks.outOfBoundsMessage(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }
}

/*
 * Base for random-access lists whose subclasses supply a backing array and offsets, with sub-lists
 * and iterators built on top of this list.
 */
package app.registry.handlers;

import checks.IndexChecks;
import java.util.AbstractList;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A list that refuses changes, read from a range of a backing array.
 */
public abstract class ReadOnlyList extends AbstractList implements RandomAccess {
    public abstract Object[] backingArray();

    public abstract int startOffset();

    public abstract int endOffset();

    @Override
    public ReadOnlyList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        // Passes the start index and a length rather than an end index, so fromIndex 2 and toIndex
        // 5 give a three-element view.
        return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}

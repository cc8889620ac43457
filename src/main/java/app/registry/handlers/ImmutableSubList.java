/*
 * Presents a window of length elements of a parent ReadOnlyList, starting offset elements into it,
 * without copying. Element reads and nested subList calls shift their indexes by offset and hand
 * off to the parent. The start and end offsets are computed from the parent's own start, and
 * backingArray comes from the parent, so a view of a view still refers to the array the parent
 * uses.
 */
package app.registry.handlers;

import checks.IndexChecks;

public final class ImmutableSubList extends ReadOnlyList {
    public final transient int length;
    public final ReadOnlyList parent;
    public final transient int offset;

    @Override
    public final int endOffset() {
        // Example: with parent start 4, offset 2 and length 3, the view starts at 6 and ends at 9,
        // exclusive.
        return this.parent.startOffset() + this.offset + this.length;
    }

    @Override
    public final int startOffset() {
        return this.parent.startOffset() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override // java.util.List
    public final Object get(int index) {
        // The index is checked against this view's length, not the parent's size, so index 3 in a
        // length-3 view throws even if the parent holds it.
        IndexChecks.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override // java.util.List
    public final ReadOnlyList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        // With offset 5, fromIndex 1 and toIndex 2 are checked against length and then become 6
        // and 7, so the result comes from the parent rather than wrapping this view.
        return this.parent.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    public ImmutableSubList(ReadOnlyList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }
}

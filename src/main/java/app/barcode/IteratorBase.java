package app.barcode;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a {@link HashStore}'s entries by index; {@link #output} turns an index into the element.
 * A change to the store made other than through this iterator ends the walk with
 * ConcurrentModificationException.
 */
public abstract class IteratorBase implements Iterator {
    public final HashStore owner;
    public int expectedMetadata;
    public int nextIndex;
    public int lastIndex = -1;

    public IteratorBase(HashStore owner) {
        this.owner = owner;
        this.expectedMetadata = owner.metadata;
    }

    public abstract Object output(int index);

    @Override
    public final boolean hasNext() {
        // Reads count live, so removals through remove() shorten the walk.
        return nextIndex < owner.count;
    }

    @Override
    public final Object next() {
        // Checked before hasNext, so a changed store throws ConcurrentModificationException rather
        // than NoSuchElementException.
        checkForModification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Kept for remove(); -1 means nothing is removable.
        lastIndex = nextIndex++;
        return output(lastIndex);
    }

    @Override
    public final void remove() {
        checkForModification();
        if (lastIndex < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        owner.removeKey(owner.keys[lastIndex]);
        // Adopts the store's metadata after this iterator's own removal, so the next check passes.
        expectedMetadata = owner.metadata;
        // The last entry has moved into the removed slot, so it is the next one to visit.
        nextIndex = lastIndex;
        lastIndex = -1;
    }

    private void checkForModification() {
        if (owner.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
    }
}

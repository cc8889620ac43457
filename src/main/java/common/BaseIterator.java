package common;

import java.util.Iterator;

/**
 * Base of the read-only iterators: remove is refused.
 */
public abstract class BaseIterator implements Iterator {
    /**
     * The kind names the subclass; nothing here reads it.
     */
    protected BaseIterator(int kind) {
    }

    @Override
    public final void remove() {
        // remove is final, so every subclass refuses it and none can override that.
        throw new UnsupportedOperationException();
    }
}

/*
 * Iterates in one of two modes fixed by kind. Mode 0 walks a map entry iterator from a KeySetView,
 * returns each key and keeps the entry so remove() can delete it and empty its collection value.
 * Mode 1 walks the M leaves reachable from an N: O0_2 nodes are stacked while following their d
 * links, and each next() returns the held leaf, then resumes at the e link of the most recently
 * stacked node, skipping leaves whose j() is 0. In mode 0, current and state hold the iterator and
 * the last entry; in mode 1 they hold the pending leaf and the node stack.
 */
package app.barcode;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class NodeIterator implements Iterator {
    /**
     * 0 for the map-key mode and 1 for the leaf walk, set by whichever constructor is used.
     */
    public final int kind;
    public Object current;
    public Object state;

    public NodeIterator(com.google.android.gms.internal.mlkit_vision_barcode_bundled.N n) {
        this.kind = 1;
        if (n instanceof com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) {
            com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2 rope = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) n;
            // The stack holds each O0_2 whose e link has not been followed yet; its initial
            // capacity is taken from g.
            this.state = new ArrayDeque(rope.g);
            ((ArrayDeque) this.state).push(rope);
            com.google.android.gms.internal.mlkit_vision_barcode_bundled.N node = rope.d;
            while (node instanceof com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) {
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2 child = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) node;
                ((ArrayDeque) this.state).push(child);
                node = child.d;
            }
            // For an O0_2 A whose d is an O0_2 B whose d is leaf L, the stack ends with B on top
            // of A, and current is L.
            this.current = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.M) node;
        } else {
            // A lone leaf needs no stack: after it is returned, nextLeaf finds state null and sets
            // current to null, so hasNext turns false.
            this.current = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.M) n;
            this.state = null;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return ((Iterator) this.current).hasNext();
            default:
                // In the leaf walk, a null current marks the end.
                return this.current != null;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) ((Iterator) this.current).next();
                // Kept so remove() can reach the entry's value; it is null again once remove() has
                // run.
                this.state = entry;
                return entry.getKey();
            default:
                return nextLeaf();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                Checks.checkState("no calls to next() since the last call to remove()", this.state != null);
                Collection collection = (Collection) ((Map.Entry) this.state).getValue();
                ((Iterator) this.current).remove();
                collection.size();
                collection.clear();
                // Resetting state makes a second remove() without an intervening next() fail the
                // check above.
                this.state = null;
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Map-key mode: state starts null, so calling remove() before next() fails its state check.
     */
    public NodeIterator(KeySetView keySet, Iterator it) {
        this.kind = 0;
        this.current = it;
    }

    // Returns the current leaf and moves on to the next non-empty one.
    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.M nextLeaf() {
        ArrayDeque stack = (ArrayDeque) this.state;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.M leaf = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.M) this.current;
        if (leaf == null) {
            throw new NoSuchElementException();
        }
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.M following;
        do {
            following = null;
            // With no stack or an empty one there is no later leaf, so current becomes null and
            // this leaf is the last.
            if (stack == null || stack.isEmpty()) {
                break;
            }
            // Follows the e link of the most recently stacked node, then its d links, stacking
            // each O0_2 passed on the way.
            com.google.android.gms.internal.mlkit_vision_barcode_bundled.N node = ((com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) stack.pop()).e;
            while (node instanceof com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) {
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2 rope = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2) node;
                stack.push(rope);
                node = rope.d;
            }
            following = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.M) node;
        } while (following.j() == 0);
        this.current = following;
        // Returns the leaf held before the call; the leaf just found waits in current for the next
        // call.
        return leaf;
    }
}

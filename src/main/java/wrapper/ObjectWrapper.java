package wrapper;

import android.os.Binder;

/**
 * Hands an object to a binder call as a binder; a receiver in the same process gets this object
 * back and reads {@link #wrapped}.
 */
public final class ObjectWrapper extends Binder {
    public final Object wrapped;

    /**
     * Kept by reference, so a receiver in the same process sees the very same object.
     */
    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}

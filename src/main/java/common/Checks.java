package common;

public final class Checks {
    private Checks() {
    }

    /** The reference, or NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        // Throws without a message; the stack trace shows the caller.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

package checks;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalArgumentException with the message unless ok. */
    public static void check(String message, boolean ok) {
        // The message is built by the caller even when ok is true.
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}

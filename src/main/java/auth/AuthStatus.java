package auth;

/** An authorisation state: a version and whether it is granted. */
public final class AuthStatus {
    public final int version;
    public final boolean granted;

    /**
     * Both fields are final, so the status cannot change after construction.
     */
    public AuthStatus(int version, boolean granted) {
        this.version = version;
        this.granted = granted;
    }
}

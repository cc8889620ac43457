package auth;

/** Whether consent was given, with a version. */
public final class ConsentStatus {
    public final boolean consented;
    public final int version;

    /**
     * Argument order is consented then version, the reverse of AuthStatus.
     */
    public ConsentStatus(boolean consented, int version) {
        this.consented = consented;
        this.version = version;
    }
}

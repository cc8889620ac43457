package service;

import java.util.ArrayList;

/** A batch of session requests with a version. */
public final class SessionList {
    public final int version;
    public final ArrayList requests;

    /**
     * requests is kept as given, not copied, and its elements are untyped.
     */
    public SessionList(int version, ArrayList requests) {
        this.version = version;
        this.requests = requests;
    }
}

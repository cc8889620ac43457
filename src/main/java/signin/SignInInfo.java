package signin;

import service.AuthAccountRequest;

/** A sign-in request wrapping an account request. */
public final class SignInInfo {
    public final int version;
    public final AuthAccountRequest request;

    /**
     * The request is kept as passed, with no null check or copy.
     */
    public SignInInfo(int version, AuthAccountRequest request) {
        this.version = version;
        this.request = request;
    }
}

/*
 * Holds the four parts of an account request in public final fields, set once by the constructor
 * without checks. It exposes a shared ParcelableCreator for parceling.
 */
package service;

import android.accounts.Account;
import app.parcel.ParcelableCreator;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** A request to resolve an account for a session. */
public final class AuthAccountRequest {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(7);

    public final int version;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    /**
     * Either account form may be null here, and nothing ties the two together.
     */
    public AuthAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }
}

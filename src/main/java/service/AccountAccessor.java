/*
 * Immutable holder for an account answer. The constructor stores its five arguments unchanged, and
 * CREATOR is one shared ParcelableCreator that the class exposes for parceling.
 */
package service;

import android.os.IBinder;
import app.parcel.ParcelableCreator;
import connection.ConnectionOutcome;

/** The answer to an account request: the account binder, its outcome and two flags. */
public final class AccountAccessor {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(8);

    public final int version;
    public final IBinder accountAccessor;
    public final ConnectionOutcome outcome;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    /**
     * The binder is stored without a check, so null is accepted.
     */
    public AccountAccessor(int version, IBinder accountAccessor, ConnectionOutcome outcome, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.version = version;
        this.accountAccessor = accountAccessor;
        this.outcome = outcome;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }
}

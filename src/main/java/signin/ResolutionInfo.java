package signin;

import connection.ConnectionOutcome;
import service.AccountAccessor;

/** The answer to a sign-in: its outcome and the account accessor. */
public final class ResolutionInfo {
    public final int version;
    public final ConnectionOutcome outcome;
    public final AccountAccessor accessor;

    /**
     * Outcome and accessor are kept as passed, with no null check and no copy.
     */
    public ResolutionInfo(int version, ConnectionOutcome outcome, AccountAccessor accessor) {
        this.version = version;
        this.outcome = outcome;
        this.accessor = accessor;
    }
}

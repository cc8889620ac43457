package connection;

import android.app.PendingIntent;

import app.parcel.ParcelableCreator;

/** The outcome of a connection attempt: a status code, a message and a resolution intent. */
public final class ConnectionOutcome {
    /**
     * Kind 1 of ParcelableCreator builds this class from a parcel.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator(1);

    public final int version;
    public final String message;
    public final PendingIntent resolution;
    public final int statusCode;

    /**
     * The values are stored as given; none is checked for null.
     */
    public ConnectionOutcome(int version, String message, PendingIntent resolution, int statusCode) {
        this.version = version;
        this.message = message;
        this.resolution = resolution;
        this.statusCode = statusCode;
    }
}

/*
 * Immutable record of one event. The constructor stores its six arguments as given, and code is a
 * boxed Integer, so it may be null where an int could not be.
 */
package transport;

import java.util.Map;

/** An event to send over a transport, as CipherEntry.build() assembles it. */
public final class Event {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    /**
     * The map is kept by reference, so changes by whoever passed it stay visible here.
     */
    public final Map<String, String> autoMetadata;

    public Event(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}

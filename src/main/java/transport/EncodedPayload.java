package transport;

/** An event's payload in its encoded form. */
public interface EncodedPayload {
}

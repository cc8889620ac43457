package encoding;

/**
 * An {@link encoders.ObjectEncoder} under the name some encoders use.
 */
public interface ValueEncoder extends encoders.ObjectEncoder {
}

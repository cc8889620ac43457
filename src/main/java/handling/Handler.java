package handling;

import encoding.ValueHandler;

/**
 * The same thing as a ValueHandler: handles a value in a context.
 */
public interface Handler extends ValueHandler {
}

package common;

/**
 * Type of SharedHandlerHolder.defaultValue.
 */
public interface SharedHandler {
}

package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerC.
 */
public abstract class HotelReport {
}

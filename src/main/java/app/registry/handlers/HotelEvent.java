package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with HotelEventEncoder.
 */
public abstract class HotelEvent {
}

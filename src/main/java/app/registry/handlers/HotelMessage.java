package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with HotelMessageEncoder.
 */
public abstract class HotelMessage {
}

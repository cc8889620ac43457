package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with HotelEntryEncoder.
 */
public abstract class HotelEntry {
}

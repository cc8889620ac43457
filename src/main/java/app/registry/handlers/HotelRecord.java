package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with HotelRecordEncoder.
 */
public abstract class HotelRecord {
}

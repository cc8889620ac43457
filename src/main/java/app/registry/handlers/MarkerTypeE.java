package app.registry.handlers;

public abstract class MarkerTypeE {
}

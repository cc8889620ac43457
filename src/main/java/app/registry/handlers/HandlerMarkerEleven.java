/*
 * An empty abstract class that declares no fields, constructors or methods.
 */
package app.registry.handlers;

public abstract class HandlerMarkerEleven {
}

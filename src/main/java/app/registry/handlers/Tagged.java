package app.registry.handlers;

/**
 * Property type under which the rejecting handlers' field descriptors keep their {@link TagProperty}.
 */
public @interface Tagged {
}

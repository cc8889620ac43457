package app.registry.handlers;

/**
 * Key of the tag property that the rejecting handlers describe; TagProperty is its value.
 */
public interface Tagged {
}

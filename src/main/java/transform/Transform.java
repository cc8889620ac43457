package transform;

/**
 * Turns an input into an output.
 */
public interface Transform {
    /**
     * Takes and returns Object, so callers cast the result themselves.
     */
    Object apply(Object input);
}

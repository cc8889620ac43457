package functions;

/**
 * Root of the callable interfaces: a call with its arguments as an array.
 */
public interface BaseCallable
{
    /**
     * Arguments arrive as one array; their number and types are up to each implementation.
     */
    Object call( Object... args );

}

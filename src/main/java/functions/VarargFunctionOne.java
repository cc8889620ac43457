/*
 * Combines VarargCallable and UnaryFunction, merging their identical vararg call into a single
 * method.
 */
package functions;

public interface VarargFunctionOne extends VarargCallable, UnaryFunction
{
    @Override
    Object call( Object... args );

}

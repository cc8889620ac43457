/*
 * Redeclares BaseCallable's call method, which takes any number of arguments and returns an
 * Object.
 */
package functions;

public interface VarargInvokable extends BaseCallable
{
    @Override
    Object call( Object... args );

}

/*
 * Only redeclares the vararg call from VarargInvokable and adds nothing new.
 */
package functions;

public interface VarargCallable extends VarargInvokable
{
    @Override
    Object call( Object... args );

}

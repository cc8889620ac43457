/*
 * Joins the vararg call with Kotlin's Function0, which is the zero-argument function type.
 */
package functions;

import kotlin.jvm.functions.Function0;

public interface NullaryFunction extends VarargInvokable, Function0
{
    @Override
    Object call( Object... args );

}

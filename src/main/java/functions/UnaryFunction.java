/*
 * Joins a vararg call and a no-argument run with Kotlin's Function1.
 */
package functions;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends VarargInvokable, Function1
{
    @Override
    Object call( Object... args );

    void run();

}

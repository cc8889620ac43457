/*
 * Describes a callable Kotlin Function by reporting its infix, operator, external, suspend and
 * inline modifiers.
 */
package functions;

import kotlin.Function;

public interface FunctionMetadata extends BaseCallable, Function
{
    boolean isInfix();

    boolean isOperator();

    boolean isExternal();

    boolean isSuspend();

    boolean isInline();

    @Override
    Object call( Object... args );

}

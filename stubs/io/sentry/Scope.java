// Stand-in for Sentry's Scope, with the callback that receives its propagation context.
package io.sentry;

public final class Scope implements IScope {
    public interface IWithPropagationContext {
        void accept(PropagationContext propagationContext);
    }
}

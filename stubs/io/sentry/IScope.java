// Stand-in for Sentry's IScope: the data attached to events.
package io.sentry;

public interface IScope {
}

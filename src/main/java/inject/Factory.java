package inject;

import provider.Provider;

/** A provider that builds a new value from other providers on each get(). */
public interface Factory<T> extends Provider<T> {
}

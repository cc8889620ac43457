/*
 * Bundles the five collaborators that event dispatch needs into one immutable holder. It does no
 * work itself and only exposes them as public final fields.
 */
package runtime;

import backend.BackendRegistry;
import store.EventStore;
import sync.SynchronizationGuard;
import upload.WorkScheduler;

import java.util.concurrent.Executor;

/** Schedules the sending of events; PrimitiveSetBuilder.get() assembles it from its providers. */
public final class DispatchScheduler {
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    /**
     * Stores each argument as given, without null checks or copies.
     */
    public DispatchScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler,
            EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}

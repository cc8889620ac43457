/*
 * Holds the seven collaborators that uploading uses, as public final fields. The class only stores
 * them and leaves the work to code that reads them.
 */
package upload;

import android.content.Context;

import backend.BackendRegistry;
import clock.Clock;
import store.EventStore;
import sync.SynchronizationGuard;

import java.util.concurrent.Executor;

/** Uploads stored events through their backends; CipherEntry.get() assembles it from its providers. */
public final class Uploader {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final Executor executor;
    public final SynchronizationGuard guard;
    public final Clock clock;

    /**
     * Stores each argument as given, with no null checks, so a missing collaborator shows up only
     * when something later uses it.
     */
    public Uploader(Context context, BackendRegistry backendRegistry, EventStore eventStore, WorkScheduler workScheduler,
            Executor executor, SynchronizationGuard guard, Clock clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }
}

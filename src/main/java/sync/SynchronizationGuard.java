package sync;

/** Runs work on the event store under its lock. */
public interface SynchronizationGuard {
}

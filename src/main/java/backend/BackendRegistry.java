package backend;

/** Finds the backend that sends a transport's events. */
public interface BackendRegistry {
}

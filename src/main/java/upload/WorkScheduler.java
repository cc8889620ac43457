package upload;

/** Schedules the upload of stored events. */
public interface WorkScheduler {
}

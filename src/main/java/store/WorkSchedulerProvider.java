package store;

import inject.Factory;
import upload.WorkScheduler;

/** Supplies the scheduler of upload work. */
public interface WorkSchedulerProvider extends Factory<WorkScheduler> {
}

package unnamed;

import io.reactivex.Scheduler;

/**
 * Module of the friend follow-state query (SchedulerBoundFactory4): builds the use case that asks
 * whether a user is followed, on the given schedulers.
 */
public class BooleanQueryModule {

    public BooleanQueryUseCase provideBooleanQueryUseCase(Scheduler ioScheduler, Scheduler mainScheduler) {
        return new BooleanQueryUseCase(ioScheduler, mainScheduler);
    }
}

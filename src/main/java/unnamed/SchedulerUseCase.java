/*
 * TransformingUseCase subclass that only forwards its repository and two schedulers to the
 * superclass constructor.
 */
package unnamed;

import io.reactivex.Scheduler;

public class SchedulerUseCase extends TransformingUseCase {

    public SchedulerUseCase(CardListRepository repository, Scheduler worker, Scheduler scheduler) {
        super(repository, worker, scheduler);
    }
}

/*
 * Builds a SearchUseCase from an interactor and two schedulers, passed in the given order.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ReactiveProcessorFactory {

    public SearchUseCase createProcessor(ChangeCityUseCase interactor, Scheduler scheduler, Scheduler scheduler2) {
        return new SearchUseCase(interactor, scheduler, scheduler2);
    }
}

/*
 * Builds a TrackListPresenter3 from a TrackListModel and two schedulers, each taken from its own
 * Provider. get resolves all three providers again on every call and constructs a new presenter
 * each time. create and provideInstance are static entry points to the same construction.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CoordinatorFactory implements TypedProvider<TrackListPresenter3> {

    /**
     * The providers are kept unresolved, so nothing is fetched until get or provideInstance runs.
     */
    public final Provider<TrackListModel> dependencyProvider;
    public final Provider<Scheduler> workSchedulerProvider;
    public final Provider<Scheduler> resultSchedulerProvider;

    public CoordinatorFactory(Provider<TrackListModel> dependencyProvider,
                              Provider<Scheduler> workSchedulerProvider,
                              Provider<Scheduler> resultSchedulerProvider) {
        this.dependencyProvider = dependencyProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.resultSchedulerProvider = resultSchedulerProvider;
    }

    public static CoordinatorFactory create(Provider<TrackListModel> dependencyProvider,
                                            Provider<Scheduler> workSchedulerProvider,
                                            Provider<Scheduler> resultSchedulerProvider) {
        return new CoordinatorFactory(dependencyProvider,
                workSchedulerProvider,
                resultSchedulerProvider);
    }

    public static TrackListPresenter3 provideInstance(Provider<TrackListModel> dependencyProvider,
                                                      Provider<Scheduler> workSchedulerProvider,
                                                      Provider<Scheduler> resultSchedulerProvider) {
        // The model, the work scheduler and the result scheduler are passed in that order. The
        // presenter receives the resolved values, not the providers.
        return new TrackListPresenter3(dependencyProvider.get(), workSchedulerProvider.get(),
                resultSchedulerProvider.get());
    }

    @Override
    public TrackListPresenter3 get() {
        return provideInstance(dependencyProvider, workSchedulerProvider, resultSchedulerProvider);
    }
}

package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new TrackListPresenter (an album's track pages) on every get(), reading the model and
 * both schedulers from their providers at that moment.
 */
public final class TrackListPresenterFactory implements TypedProvider<TrackListPresenter> {
    public final Provider<TrackListModel> modelProvider;
    public final Provider<Scheduler> workSchedulerProvider;
    public final Provider<Scheduler> resultSchedulerProvider;

    public TrackListPresenterFactory(Provider<TrackListModel> modelProvider, Provider<Scheduler> workSchedulerProvider,
                                     Provider<Scheduler> resultSchedulerProvider) {
        this.modelProvider = modelProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.resultSchedulerProvider = resultSchedulerProvider;
    }

    public static TrackListPresenterFactory create(Provider<TrackListModel> modelProvider,
                                                   Provider<Scheduler> workSchedulerProvider,
                                                   Provider<Scheduler> resultSchedulerProvider) {
        return new TrackListPresenterFactory(modelProvider, workSchedulerProvider, resultSchedulerProvider);
    }

    @Override
    public TrackListPresenter get() {
        return new TrackListPresenter(modelProvider.get(), workSchedulerProvider.get(), resultSchedulerProvider.get());
    }
}

/*
 * Dagger-style factory that builds a TrackListPresenter from a track list data source and two
 * RxJava schedulers. The subscribe scheduler and the observe scheduler are passed as separate
 * arguments.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ServiceWithSchedulersFactory implements TypedProvider<TrackListPresenter> {
    public final Provider<TrackListModel> dataSourceProvider;
    public final Provider<Scheduler> subscribeSchedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;

    public ServiceWithSchedulersFactory(Provider<TrackListModel> trackListDataSource, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        this.dataSourceProvider = trackListDataSource;
        this.subscribeSchedulerProvider = subscribeScheduler;
        this.observeSchedulerProvider = observeScheduler;
    }

    @Override
    public TrackListPresenter get() {
        // Each get pulls fresh values from all three providers and returns a new presenter, so
        // nothing is cached here.
        return provideInstance(this.dataSourceProvider, this.subscribeSchedulerProvider, this.observeSchedulerProvider);
    }

    public static ServiceWithSchedulersFactory create(Provider<TrackListModel> trackListDataSource, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        return new ServiceWithSchedulersFactory(trackListDataSource, subscribeScheduler, observeScheduler);
    }

    public static TrackListPresenter provideInstance(Provider<TrackListModel> trackListDataSource, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        // The argument order matters: data source, then the subscribe scheduler, then the observe
        // scheduler.
        return new TrackListPresenter(trackListDataSource.get(), subscribeScheduler.get(), observeScheduler.get());
    }
}
